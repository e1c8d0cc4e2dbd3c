// Stand-in for the ad SDK's image loader (not published): makes a client from its config (pangle-core).
package com.bytedance.sdk.component.image.core;

import android.content.Context;

import com.bytedance.sdk.component.image.ImageClient;

public class ImageClientFactory {
    public static ImageClient create(Context context, ImageConfig config) {
        return new ImageClient(config);
    }
}
