// Stand-in for the ad SDK's short-named task base (AppLovin SDK, not served): the copy's MonitoredTask
// under the short names its short-named tasks use (the core as n_2, its logger as x_2, rY() for the
// application context, Lb() for whether the task was made cancelled).
package com.applovin.impl.sdk.e;

import android.content.Context;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.task.MonitoredTask;
import com.applovin.impl.sdk.x_2;

public abstract class d_2 extends MonitoredTask {
    public final n_2 sdk;
    public final x_2 logger;

    public d_2(String tag, n_2 sdk) {
        this(tag, sdk, false);
    }

    /** A task with details (the ad unit it works for). */
    public d_2(String tag, n_2 sdk, String details) {
        super(tag, sdk, details);
        this.sdk = sdk;
        this.logger = sdk.Ci();
    }

    public d_2(String tag, n_2 sdk, boolean canceled) {
        super(tag, sdk, canceled);
        this.sdk = sdk;
        this.logger = sdk.Ci();
    }

    public Context rY() {
        return getAppContext();
    }

    /** Reports an exception of the task. */
    public void q(Throwable throwable) {
        reportError(throwable);
    }

    public boolean Lb() {
        return isCanceled();
    }

    @Override
    public n_2 getSdk() {
        return sdk;
    }
}
