package a2;

/** The app's third string decoder; like strings.StringDecoder it decodes nothing and returns the text it is given. */
public final class a_2 extends strings.StringDecoder {
  private a_2() {}
}
