package gif.frame;

import strings.StringDecoder;

public final class GifOptions {
    public static final r.h<r.b_2> decodeFormat;
    public static final r.h<Boolean> disableAnimation;

    static {
        String decodeFormatName = StringDecoder.decode("", "");
        decodeFormat = r.h.a(r.b_2.u, decodeFormatName);

        String disableAnimationName = StringDecoder.decode("", "");
        disableAnimation = r.h.a(Boolean.FALSE, disableAnimationName);
    }
}
