// Stand-in for the ad SDK's image helper (com.bytedance.sdk.openadsdk.utils.ImageUtils): decodes image bytes into a
// drawable (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class ImageUtils {
    public static Drawable decodeDrawable(byte[] data, int offset) {
        return new BitmapDrawable(null, BitmapFactory.decodeByteArray(data, offset, data.length - offset));
    }
}
