package ch.garrenia.zeiterfassung;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ch.garrenia.repoxit_intranet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "repoxitLive";
  public static final int VERSION_CODE = 62336;
  public static final String VERSION_NAME = "v1.8.122";

  public static final String FLAVOR_target = "live";
  public static final String FLAVOR_customer = "repoxit";
  public static final boolean UPDATE_CHECK_ENABLED = Boolean.parseBoolean("true");

  public static final String APP_AUTH_REDIRECT_URI = "ch.garrenia.repoxitintranet";

  public final static String[] LANGUAGE_ARRAY = {"de"};
}
