/*
 * Build constants for a release build: DEBUG is false, FLAVOR and VERSION_NAME are empty,
 * VERSION_CODE is -1, and the deprecated legacy id equals APPLICATION_ID.
 */
package app.config;

/**
 * Every field is a compile-time constant, so code that reads them gets the value inlined at build
 * time.
 */
public final class ImmersionBarKtxBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gyf.immersionbar.ktx";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.gyf.immersionbar.ktx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
