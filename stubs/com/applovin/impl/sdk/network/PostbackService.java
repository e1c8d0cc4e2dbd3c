// Stand-in for the ad SDK's postback service (AppLovin SDK, not served), which the start-up task starts
// (Jn) and stops (Jo) as n_2's CQ(): a(request, ...) calls the request's URL on the SDK's task queue and
// drops the answer, or tells the listener how it went; n_2's CB() and CC() (the persistent postbacks and their
// record) are this service too, and a postback's record is logged. dispatch(request) is the long-named copies' call.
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

    public void a(i request, com.applovin.sdk.AppLovinPostbackListener listener) {
        sdk.getTaskQueue().add(() -> {
            try {
                InputStream in = sdk.getHttpClient().fetch(request.Ad(), null, false, new StatCounters());
                if (in == null) {
                    // The server answered with an error status.
                    listener.onPostbackFailure(request.Ad(), -1);
                    return;
                }
                in.close();
                listener.onPostbackSuccess(request.Ad());
            } catch (Exception e) {
                listener.onPostbackFailure(request.Ad(), -1);
            }
        });
    }

    public void a(String id, String url, int statusCode, Object response, String message, boolean success) {
        Logger2.e("PostbackService", id + " " + url + ": " + statusCode + (success ? "" : " " + message), null);
    }

    /** Calls the request's URL with its query parameters on the task queue (a GET: the body is not sent). */
    public void dispatch(HttpRequest<?> request) {
        h postback = h.JB().dh(HttpRequest.withParams(request.getEndpoint(), request.getParameters())).JD();
        a(postback, false);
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
