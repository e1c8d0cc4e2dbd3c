// Stand-in for the ad SDK's countdown timer (AppLovin SDK, not served): runs the action on the main thread once the
// time is up, unless cancelled, and tells the time left.
package com.applovin.impl.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.applovin.impl.sdk.Sdk;

public class CountdownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long endsAt;
    private final Runnable action;

    private CountdownTimer(long durationMs, Runnable action) {
        this.endsAt = SystemClock.elapsedRealtime() + durationMs;
        this.action = action;
    }

    public static CountdownTimer start(long durationMs, Sdk sdk, Runnable action) {
        CountdownTimer timer = new CountdownTimer(durationMs, action);
        timer.handler.postDelayed(action, durationMs);
        return timer;
    }

    public long getRemainingMs() {
        return Math.max(0, endsAt - SystemClock.elapsedRealtime());
    }

    public void cancel() {
        handler.removeCallbacks(action);
    }
}
