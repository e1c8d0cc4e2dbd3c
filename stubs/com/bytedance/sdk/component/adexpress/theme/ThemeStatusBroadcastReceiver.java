// Stand-in for the ad SDK's dynamic-layout renderer (not published): the receiver of the host's theme broadcasts,
// which hands each one to the views added to it.
package com.bytedance.sdk.component.adexpress.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThemeStatusBroadcastReceiver extends BroadcastReceiver {
    private final List<ThemeStatusListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ThemeStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (ThemeStatusListener listener : listeners) {
            listener.onThemeStatusChanged(intent);
        }
    }
}
