package com.solravan.gamerepurchase;

/**
 * 自动生成的文件。不要修改。
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wswyjr.hl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qt";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
