package com.ixsafen.wordprocessor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vozee.videos";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1010;
  public static final String VERSION_NAME = "3.0";
}
