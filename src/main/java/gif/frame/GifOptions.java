/*
 * Two Glide memory options: a DecodeFormat that defaults to DecodeFormat.DEFAULT, and a Boolean
 * that defaults to false and, when true, makes StreamGifDecoder.handles refuse GIF streams.
 */
package gif.frame;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

import strings.StringDecoder;

public final class GifOptions {
    public static final Option<DecodeFormat> decodeFormat;
    public static final Option<Boolean> disableAnimation;

    static {
        String decodeFormatName = StringDecoder.decode("", "");
        decodeFormat = Option.memory(decodeFormatName, DecodeFormat.DEFAULT);

        String disableAnimationName = StringDecoder.decode("", "");
        disableAnimation = Option.memory(disableAnimationName, Boolean.FALSE);
    }
}
