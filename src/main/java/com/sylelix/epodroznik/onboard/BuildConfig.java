package com.sylelix.epodroznik.onboard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "pl.teroplan.onboardcomp.bus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "busCommon";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.2.7 (Bus)";
  public static final boolean HAS_TRACKING_SERVICE = false;
  public static final String REST_SERVICE_URL = "https://www.service.example/public/restWs.do";
  public static final String WS_CLIENT_VERSION = "pl.teroplan.onboardcomp.bus|1.2.7 (Bus)|7";
  public static final boolean VIEW_COURSES_RESULTS_SHOW_STOP_NAMES_ONCE = false;
  public static final boolean VIEW_COURSES_RESULTS_SHOW_RELATION_FOR_EVERY_COURSE = false;
  public static final int SCANNER_SYNC_FREQUENCY_IN_SEC = 393;
  public static final int TICKET_FOR_COURSE_SYNC_FREQUENCY_IN_SEC = 30;
  public static final int TICKET_FOR_DATE_SYNC_FREQUENCY_IN_SEC = 1800;
  public static final String ERROR_MAIL = "errors@service.example";
  public static final String SETTINGS_QRCODE_SUPPORTED_VERSION = "V2";
}
