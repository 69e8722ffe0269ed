package com.brivitro.gas;

import com.brivitro.gas.env.EnvType;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final EnvType ENV = EnvType.PRO;
  public static final String APPLICATION_ID = "com.brivitro.gas";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.0";
  public static final int VERSION_CODE = 2;
  public static final String RELEASE_TIME = "2024-12-24 09:15:55";
}
