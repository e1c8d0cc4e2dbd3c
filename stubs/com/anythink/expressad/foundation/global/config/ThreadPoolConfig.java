// Stand-in for the AnyThink SDK's landing page reporter (the SDK is not served): its reports go to
// the SDK's own server, which can't be had, so there is no reporter and nothing is sent.
package com.anythink.expressad.foundation.global.config;

import com.anythink.expressad.foundation.model.Campaign;

public final class ThreadPoolConfig {
    public static ThreadPoolConfig instance;

    private ThreadPoolConfig() {
    }

    public static void report(String unitId, Campaign campaign, String kind) {
    }
}
