/*
 * Wraps a Runnable as a MonitoredTask whose run just invokes it, under a task name built by
 * prefixing the given name.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.Sdk;

public class RunnableTask extends MonitoredTask {
    private final Runnable action;

    @Override
    public void run() {
        action.run();
    }

    /**
     * Defaults isBackground to false.
     */
    public RunnableTask(Sdk sdk, String taskName, Runnable action) {
        this(sdk, false, taskName, action);
    }

    public RunnableTask(Sdk sdk, boolean isBackground, String taskName, Runnable action) {
        super(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("hZOpo4ioptCVw5zInA==", "1268638b4a0cbfe7b734ba64d0525784",
                new StringBuilder(), taskName), sdk, isBackground);

        this.action = action;
    }
}
