/*
 * Fixed build metadata held as compile-time constants, so reading classes get the values copied in
 * when they compile and must be recompiled after any change.
 */
package app.generated;

public final class AnkoSupportBuildConfig {
  public static final boolean debugEnabled = false;

  public static final String packageName = "org.jetbrains.anko.generated.supportV4Common";

  public static final String buildType = "release";

  public static final String flavorName = "";

  public static final int versionCode = 106;

  public static final String versionName = "0.10.8";
}
