// Stand-in for the ad SDK's postback service (AppLovin SDK, not served), which the start-up task starts
// (Jn) and stops (Jo) as n_2's CQ(): a(request, ...) calls the request's URL on the SDK's task queue and
// drops the answer.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.SdkManager;
import com.applovin.impl.sdk.stats.StatCounters;

import java.io.InputStream;

public class PostbackService extends SdkManager {
    private final Sdk sdk;

    public PostbackService(Sdk sdk) {
        this.sdk = sdk;
    }

    public void a(h request, boolean persist) {
        sdk.getTaskQueue().add(() -> {
            try {
                InputStream in = sdk.getHttpClient().fetch(request.getUrl(), null, false, new StatCounters());
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                Logger2.e("PostbackService", "postback failed", e);
            }
        });
    }
}
