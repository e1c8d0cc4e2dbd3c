// Stand-in for the crash SDK's worker thread with its own Looper: a HandlerThread that posts work.
package com.ralnevan.insight.runtime;

import android.os.Handler;
import android.os.HandlerThread;

public class LooperThread {
    private final HandlerThread thread;
    private volatile Handler handler;

    public LooperThread(String name) {
        thread = new HandlerThread(name);
    }

    public synchronized void startLooper() {
        if (handler == null) {
            thread.start();
            handler = new Handler(thread.getLooper());
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable task) {
        startLooper();
        return handler.post(task);
    }

    public boolean postDelayed(Runnable task, long delay) {
        startLooper();
        return handler.postDelayed(task, delay);
    }
}
