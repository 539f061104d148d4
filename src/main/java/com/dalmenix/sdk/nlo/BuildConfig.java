package com.dalmenix.sdk.nlo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dalmenix.sdk.nlo";
  public static final String BUILD_TYPE = "release";
  public static final int LENSCORE_VERSION = 285;
  public static final String LIB_CAMPLAT_NAME = "camplat+.camkit.production.b0dcdc2b27a8634217d21e4f64f325b6776fc657";
  public static final String LIB_CAMPLAT_EARLY_CONFIG_NAME = "";
  public static final String LIB_CAMPLAT_CUSTOM_MEMORY_ALLOCATION_PROFILE_NAME = "mimalloc";
  public static final String LIB_CAMPLAT_CUSTOM_MEMORY_ALLOCATION_PROFILE_OPTION = "disabled";
}
