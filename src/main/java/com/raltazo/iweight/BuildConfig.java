package com.raltazo.iweight;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elink.AmazingFit";
  public static final String BUILD_TYPE = "release";
  public static final boolean UPLOAD_LOG_FLAG = true;
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.3";
  public static final String FLAVOR = "AmazingFit";
}
