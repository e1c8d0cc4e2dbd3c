package a2;

/** The app's third string decoder; it decodes nothing and returns the text it is given. */
public final class a_2 {
  private a_2() {}

  public static String k(String text, String key) {
    return text;
  }
}
