// Stand-in for the ad SDK's short-named runnable task (AppLovin SDK, not served): a task of the SDK's
// queue, under a name, that runs the work it is given.
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.e.d_2;
import com.applovin.impl.sdk.n_2;

public class ab_2 extends d_2 {
    private final Runnable work;

    public ab_2(n_2 sdk, String name, Runnable work) {
        this(sdk, false, name, work);
    }

    public ab_2(n_2 sdk, boolean canceled, String name, Runnable work) {
        super(name, sdk, canceled);
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
