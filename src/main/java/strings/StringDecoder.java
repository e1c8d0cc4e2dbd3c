package strings;

/**
 * The app's string decoder. The app hides its own strings from a reader; this build decodes none of
 * them: every method returns the text it is given.
 */
public final class StringDecoder {
  public static final String appId = decode("", "");
  public static final String appKey = decode("", "");
  public static final String appSecret = decode("", "");
  public static final String backupUrl = decode("", "");
  public static final String baseUrl = decode("", "");
  public static final String channel = decode("", "");
  public static final String channelKey = decode("", "");
  public static final String cipherKey = decode("", "");
  public static final String configKey = decode("", "");
  public static final String defaultHost = decode("", "");
  public static final String defaultUrl = decode("", "");
  public static final String encryptKey = decode("", "");
  public static final String fallbackBaseUrl = decode("", "");
  public static final String firstUnitId = decode("", "");
  public static final String firstUnitKey = decode("", "");
  public static final String hostKey = decode("", "");
  public static final String hostPrefKey = decode("", "");
  public static final String hostSegment = decode("", "");
  public static final String requestPath = decode("", "");
  public static final String requestSuffix = decode("", "");
  public static final String secondUnitId = decode("", "");
  public static final String secondUnitKey = decode("", "");
  public static final String serverUrl = decode("", "");
  public static final String settingDefault = decode("", "");
  public static final String settingKey = decode("", "");
  public static final String trackerId = decode("", "");
  public static final String trackerKey = decode("", "");
  public static final String urlKey = decode("", "");
  public static final String urlPath = decode("", "");

  private StringDecoder() {}

  public static String decode(String text, String key) {
    return text;
  }

  public static String k(String text, String key) {
    return text;
  }

  public static String get(String text, String key) {
    return text;
  }

  public static String combine(String text, String key) {
    return text;
  }
}
