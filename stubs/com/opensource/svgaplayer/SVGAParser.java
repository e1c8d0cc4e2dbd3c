// Stand-in for the SVGA player's parser (SVGAParser): there is no SVGA engine here, so an
// animation is never decoded and each request ends in the callback's onError.
package com.opensource.svgaplayer;

public final class SVGAParser {
    // the shared parser (shareParser())
    public static final SVGAParser e = new SVGAParser();

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity item);

        void onError();
    }

    public void decodeFromAssets(String name, ParseCompletion callback, Object playCallback) {
        if (callback != null) {
            callback.onError();
        }
    }
}
