package com.valrilio.push;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.valrilio.az.push";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String FLAVOR_SUFFIX = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.valrilio.az.push";
    public static final int VERSION_CODE = -1;
}
