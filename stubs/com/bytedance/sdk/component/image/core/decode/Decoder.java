// Stand-in for the ad SDK's image loader core (not published): turns image bytes into a bitmap (pangle-components).
package com.bytedance.sdk.component.image.core.decode;

import android.graphics.Bitmap;

public interface Decoder {
    Bitmap decode(byte[] data);
}
