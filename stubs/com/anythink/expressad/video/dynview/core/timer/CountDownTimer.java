// Stand-in for the AnyThink SDK's countdown timer (the SDK is not served): ticks each second on the
// main thread until the duration is over, then finishes; it can be cancelled and resumed.
package com.anythink.expressad.video.dynview.core.timer;

import android.os.Handler;
import android.os.Looper;

public class CountDownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remaining;
    private CountDownCallback callback;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                if (callback != null) {
                    callback.onFinish();
                }
                return;
            }
            if (callback != null) {
                callback.onTick(remaining);
            }
            remaining -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownTimer setDuration(long millis) {
        this.remaining = millis;
        return this;
    }

    public CountDownTimer init() {
        handler.removeCallbacks(tick);
        return this;
    }

    public CountDownTimer setCallback(CountDownCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public void resume(long millis, CountDownCallback callback) {
        this.remaining = millis;
        this.callback = callback;
        start();
    }
}
