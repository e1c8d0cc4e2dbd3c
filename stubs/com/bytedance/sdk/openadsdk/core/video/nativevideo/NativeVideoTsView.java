// Stand-in for the ad SDK's native video view (com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView):
// a frame that the SDK's player (not rebuilt) would draw into (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeVideoTsView extends FrameLayout {
    public NativeVideoTsView(Context context) {
        super(context);
    }
}
