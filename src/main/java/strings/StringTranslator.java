package strings;

/** A wrapper of the app's string decoder that some files call; like {@link StringDecoder} it decodes nothing. */
public final class StringTranslator {
  private StringTranslator() {}

  public static final class StringDecoder extends strings.StringDecoder {
    private StringDecoder() {}
  }
}
