// Stand-in for the AnyThink SDK's background task (the SDK is not served): work that the task
// executor runs, with its cancel and pause hooks.
package com.anythink.expressad.foundation.common.task;

public abstract class BackgroundTask implements Runnable {
    public abstract void runTask();

    public abstract void cancelTask();

    public abstract void pauseTask();

    @Override
    public final void run() {
        runTask();
    }
}
