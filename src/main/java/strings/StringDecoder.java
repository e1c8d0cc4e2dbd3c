package strings;

/**
 * The app's string decoder. The app hides its own strings from a reader; this build decodes none of
 * them: every method returns the text it is given. The app's other decoders (Strings, its nested
 * StringDecoder, StringTranslator.StringDecoder, a2.a_2) extend it and so decode nothing either.
 */
public class StringDecoder {
  public static String appId = decode("", "");
  public static final String appKey = decode("", "");
  public static String appSecret = decode("", "");
  public static String backupUrl = decode("", "");
  public static final String baseUrl = decode("", "");
  public static String channel = decode("", "");
  public static String channelKey = decode("", "");
  public static final String cipherKey = decode("", "");
  public static final String configKey = decode("", "");
  public static final String defaultHost = decode("", "");
  public static final String defaultUrl = decode("", "");
  public static final String encryptKey = decode("", "");
  public static final String fallbackBaseUrl = decode("", "");
  public static String firstUnitId = decode("", "");
  public static String firstUnitKey = decode("", "");
  public static final String hostKey = decode("", "");
  public static final String hostPrefKey = decode("", "");
  public static final String hostSegment = decode("", "");
  public static final String requestPath = decode("", "");
  public static final String requestSuffix = decode("", "");
  public static String secondUnitId = decode("", "");
  public static String secondUnitKey = decode("", "");
  public static String serverUrl = decode("", "");
  public static final String settingDefault = decode("", "");
  public static final String settingKey = decode("", "");
  public static String trackerId = decode("", "");
  public static String trackerKey = decode("", "");
  public static final String urlKey = decode("", "");
  public static final String urlPath = decode("", "");

  protected StringDecoder() {}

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
