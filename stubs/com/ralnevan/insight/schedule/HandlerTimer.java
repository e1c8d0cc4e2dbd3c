// Stand-in for the crash SDK's handler timer: runs run() after a first delay on the given Handler, and again when rescheduled.
package com.ralnevan.insight.schedule;

import android.os.Handler;

public abstract class HandlerTimer implements Runnable {
    private final Handler handler;
    private final long initialDelay;
    private final long period;

    public HandlerTimer(Handler handler, long initialDelay, long period) {
        this.handler = handler;
        this.initialDelay = initialDelay;
        this.period = period;
    }

    public void start() {
        schedule(initialDelay);
    }

    public void schedule(long delay) {
        handler.postDelayed(this, delay);
    }

    public long getPeriod() {
        return period;
    }
}
