package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.22";
}
