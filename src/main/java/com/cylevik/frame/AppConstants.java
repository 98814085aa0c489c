package com.cylevik.frame;

/**
 * Build-time constants for a release build with debugging turned off.
 */
public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cylevik.frame";
  public static final String BUILD_TYPE = "release";
}
