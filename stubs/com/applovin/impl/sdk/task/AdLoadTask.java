// Stand-in for the ad SDK's resource task base (AppLovin SDK, not served): a task run for its result (call()),
// under a tag, that can be asked to stop (cancelRequested).
package com.applovin.impl.sdk.task;

import android.content.Context;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdLoadTask implements Callable<Object> {
    public final String tag;
    public final Logger2 logger = new Logger2();
    public final AtomicBoolean cancelRequested = new AtomicBoolean();
    protected final Sdk sdk;

    public AdLoadTask(String tag, Sdk sdk) {
        this.tag = tag;
        this.sdk = sdk;
    }

    public Context getAppContext() {
        return sdk.getContext();
    }
}
