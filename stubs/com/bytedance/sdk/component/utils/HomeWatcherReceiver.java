// Stand-in for the ad SDK's home key receiver (com.bytedance.sdk.component.utils.HomeWatcherReceiver, not in the copy): tells its callback when the system dialogs close for the home or recent apps key (pangle-core).
package com.bytedance.sdk.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if (callback == null || reason == null) {
            return;
        }
        if ("homekey".equals(reason)) {
            callback.onHomePressed();
        } else if ("recentapps".equals(reason)) {
            callback.onRecentAppsPressed();
        }
    }

    public interface Callback {
        void onHomePressed();

        void onRecentAppsPressed();
    }
}
