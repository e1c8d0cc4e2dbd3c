/*
 * Hands out a Handler bound to one shared background HandlerThread, which is started when the
 * class loads. getHandler creates the Handler lazily under the class lock. If the thread has died,
 * getHandler replaces both the thread and the Handler.
 */
package com.bytedance.sdk.component.thread2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import strings.Strings;

public class WorkerHandler {
    private static int timeoutMs = 3000;
    private static volatile HandlerThread thread = new HandlerThread(Strings.decode("", ""), Process.THREAD_PRIORITY_BACKGROUND);

    static {
        thread.start();
    }

    private static volatile Handler handler;

    /**
     * Double-checked locking on the volatile field creates at most one Handler per live thread.
     */
    public static Handler getHandler() {
        if (thread != null && thread.isAlive()) {
            if (handler == null) {
                synchronized (WorkerHandler.class) {
                    if (handler == null) {
                        handler = new Handler(thread.getLooper());
                    }
                }
            }
        } else {
            // the worker thread has died: start a new one together with its handler
            synchronized (WorkerHandler.class) {
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread(Strings.decode("", ""), -1);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    public static int getTimeoutMs() {
        // A non-positive value is reset to the 3000 ms default before it is returned.
        if (timeoutMs <= 0) {
            timeoutMs = 3000;
        }
        return timeoutMs;
    }
}
