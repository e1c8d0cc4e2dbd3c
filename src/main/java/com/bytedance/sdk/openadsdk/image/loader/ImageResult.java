/*
 * Holds a loaded image either as encoded bytes or as a decoded Bitmap plus the loader's raw
 * Bitmap, together with an integer kept in blurRadius. getBytes converts a bitmap-only result to
 * bytes when first asked and keeps them. hasData reports whether either form is present.
 */
package com.bytedance.sdk.openadsdk.image.loader;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.utils.BitmapUtils;
import com.bytedance.sdk.component.utils.Logger;
import strings.Strings;

import java.util.List;
import java.util.Map;

public class ImageResult {

    private byte[] data;
    private Bitmap bitmap = null;
    private Bitmap originalBitmap = null;
    private List<Object> pendingItems = null;
    public int blurRadius;

    private Map<String, String> extras = null;

    public ImageResult(byte[] data, int blurRadius) {
        this.data = data;
        this.blurRadius = blurRadius;
    }

    public ImageResult(Bitmap bitmap, Bitmap originalBitmap, int blurRadius) {
        this.originalBitmap = originalBitmap;
        this.bitmap = bitmap;
        this.blurRadius = blurRadius;
    }

    /**
     * Encodes the bitmap through BitmapUtils.bitmapToBytes on the first call and caches the bytes
     * in data. If encoding runs out of memory, the error is logged, data stays null, null is
     * returned, and the next call tries again.
     */
    public byte[] getBytes() {
        try {
            if (data == null) {
                data = BitmapUtils.bitmapToBytes(bitmap);
            }
        } catch (OutOfMemoryError e) {
            Logger.e(Strings.StringDecoder.decode("", ""), e.getMessage());
        }
        return data;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /**
     * A bitmap counts as data even if bytes were never produced. Otherwise the bytes must be
     * non-null and non-empty. This check never triggers encoding.
     */
    public boolean hasData() {
        if (bitmap != null) {
            return true;
        }
        return !(data == null || data.length <= 0);
    }

}
