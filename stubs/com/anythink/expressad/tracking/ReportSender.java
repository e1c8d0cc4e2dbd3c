// Stand-in for the AnyThink SDK's tracking url sender (the SDK is not served): fires a campaign's
// tracking url (impression, play, end card, click) with a GET on a worker thread.
package com.anythink.expressad.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.threads.ThreadPools;

import java.net.HttpURLConnection;
import java.net.URL;

public final class ReportSender {
    private ReportSender() {
    }

    public static void send(Context context, Campaign campaign, String unitId, String url, boolean retry, boolean encode, int type) {
        send(context, campaign, unitId, url, retry);
    }

    public static void send(Context context, Campaign campaign, String unitId, String url, boolean retry) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadPools.getWorkerPool().execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                e.getMessage();
            }
        });
    }
}
