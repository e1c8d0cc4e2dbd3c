// Stand-in for the video SDK's initialiser (not published): keeps the application context in SdkContext (bykv-insight).
package com.bykv.vk.openvk.component.video.api.util;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.SdkContext;

public final class VideoInit {
    private VideoInit() {
    }

    public static void init(Context context) {
        SdkContext.setContext(context);
    }
}
