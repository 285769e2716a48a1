package com.valrilio.az.checkhoot;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrilio.az.checkhoot";
  @Deprecated
  public static final String APP_PACKAGE_NAME = "com.valrilio.az.checkhoot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
