package strings;

/** The app's second string decoder; like {@link StringDecoder} it decodes nothing and returns the text it is given. */
public final class Strings extends StringDecoder {
  public static final String prefKey = decode("", "");
  public static final String prefDefault = decode("", "");
  public static final String tokenPart = decode("", "");

  private Strings() {}

  public static String bytesDecode(String text, String key) {
    return text;
  }

  /** A wrapper that some files call; it decodes nothing either. */
  public static final class StringDecoder extends strings.StringDecoder {
    private StringDecoder() {}
  }
}
