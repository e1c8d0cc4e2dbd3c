// Stand-in for the AnyThink SDK's blur helper (the SDK is not served): a blurred copy made by
// scaling the image down and back up.
package com.anythink.expressad.foundation.tools;

import android.graphics.Bitmap;

public final class BlurHelper {
    private BlurHelper() {
    }

    public static Bitmap blur(Bitmap bitmap) {
        int width = Math.max(1, bitmap.getWidth() / 8);
        int height = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
