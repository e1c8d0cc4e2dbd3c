// Stand-in for the AnyThink SDK's video event reporter (the SDK is not served): its reports go to
// the SDK's own server, which can't be had, so nothing is sent.
package com.anythink.expressad.video.module.report;

import android.content.Context;

import com.anythink.expressad.foundation.model.Campaign;

public final class VideoReporter {
    private VideoReporter() {
    }

    public static void reportVideoEvent(Context context, Campaign campaign) {
    }

    public static void reportPlayState(Context context, Campaign campaign, int state, int index) {
    }
}
