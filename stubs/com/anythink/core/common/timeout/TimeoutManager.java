// Stand-in for the AnyThink SDK's timeout registry (the SDK is not served): each registered key
// times out after the SDK's load timeout (ConfigKeys.countdownMs) on the main thread.
package com.anythink.core.common.timeout;

import android.os.Handler;
import android.os.Looper;

import com.anythink.expressad.foundation.common.ConfigKeys;

public final class TimeoutManager {
    private static final TimeoutManager instance = new TimeoutManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface TimeoutCallback {
        void onTimeout(String key);
    }

    public static TimeoutManager getInstance() {
        return instance;
    }

    public void register(final String key, final TimeoutCallback callback) {
        handler.postDelayed(() -> callback.onTimeout(key), ConfigKeys.countdownMs);
    }
}
