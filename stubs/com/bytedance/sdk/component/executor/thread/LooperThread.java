// Stand-in for the ad SDK's pooled looper thread (not published): a handler on its own HandlerThread.
package com.bytedance.sdk.component.executor.thread;

import android.os.HandlerThread;

import com.bytedance.sdk.component.utils.RewardCallback;

public class LooperThread extends RewardCallback {
    private final HandlerThread thread;

    public LooperThread(HandlerThread thread, Listener listener) {
        super(thread.getLooper(), listener);
        this.thread = thread;
    }

    public void quitThread() {
        thread.quit();
    }
}
