/*
 * Hands out looper threads wrapped as LooperThread, reusing one from the LruPool when obtain
 * returns it and otherwise starting a new HandlerThread. A reused thread gets the new listener and
 * is renamed to the requested name. releaseThread gives a thread back to the pool, or quits it
 * when the pool refuses it. getHandler lazily keeps one shared thread obtained without a listener.
 */
package com.bytedance.sdk.component.executor.thread;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.RewardCallback;

import strings.StringDecoder;

public class HandlerThreadManager {

    private Handler handler;
    private final LruPool<LooperThread> pool = LruPool.create(2);

    /**
     * The holder class defers building the instance until getInstance first runs, relying on class
     * initialization being thread-safe.
     */
    public static class SingletonHolder {
        private static final HandlerThreadManager INSTANCE = new HandlerThreadManager();

        public static HandlerThreadManager getInstance() {
            return INSTANCE;
        }
    }

    public Handler getHandler() {
        if (handler == null) {
            synchronized (HandlerThreadManager.class) {
                if (handler == null) {
                    handler = obtainThread(StringDecoder.decode("", ""));
                }
            }
        }
        return handler;
    }

    private HandlerThreadManager() {
    }

    public static HandlerThreadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    // Quits the looper once its queue is idle, checking again every second
    private void quitLooperWhenIdle(final Handler looperHandler, final Handler postHandler) {
        // MessageQueue.isIdle and Looper.getQueue need API 23; on older versions the method does
        // nothing and the looper is left running.
        if (Build.VERSION.SDK_INT >= 23) {
            if (looperHandler.getLooper().getQueue().isIdle()) {
                looperHandler.removeCallbacksAndMessages(null);
                looperHandler.getLooper().quit();
            } else {
                postHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        quitLooperWhenIdle(looperHandler, postHandler);
                    }
                }, 1000L);
            }
        }
    }

    private LooperThread createLooperThread(RewardCallback.Listener listener, String name) {
        HandlerThread handlerThread = new HandlerThread(name);
        // The HandlerThread is started before it is wrapped, because its looper exists only once
        // the thread runs.
        handlerThread.start();
        return new LooperThread(handlerThread, listener);
    }

    public RewardCallback obtainThread(RewardCallback.Listener listener, final String name) {
        LooperThread thread = pool.obtain();
        if (thread != null) {
            thread.setListener(listener);
            // The rename is posted so that it runs on the reused looper thread, where
            // currentThread is that thread; it takes effect after any work already queued there.
            thread.post(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName(name);
                }
            });
        } else {
            thread = createLooperThread(listener, name);
        }
        return thread;
    }

    public RewardCallback obtainThread(String name) {
        return obtainThread(null, name);
    }

    public boolean releaseThread(final RewardCallback callback) {
        if (callback instanceof LooperThread) {
            final LooperThread thread = (LooperThread) callback;
            // Returns true for any LooperThread, whether it was pooled or quit; any other callback
            // is left alone and yields false.
            if (!pool.recycle(thread)) {
                thread.quitThread();
            }
            return true;
        }
        return false;
    }
}
