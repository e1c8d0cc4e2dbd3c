// Stand-in for the ad SDK's handler class (not published): a Handler that hands its messages to a listener.
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RewardCallback extends Handler {
    public interface Listener {
        void handleMessage(Message msg);
    }

    /** The same listener under the name that ConfigFetcher uses. */
    public interface MessageCallback extends Listener {
    }

    private volatile Listener listener;

    public RewardCallback(Looper looper, Listener listener) {
        super(looper);
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Listener current = listener;
        if (current != null) {
            current.handleMessage(msg);
        }
    }
}
