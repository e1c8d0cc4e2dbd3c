// Stand-in for the ad SDK's short-named runnable task (AppLovin SDK, not served): the copy's RunnableTask
// under the short name and core type (n_2) its short-named callers use.
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.n_2;

public class ab_2 extends RunnableTask {
    public ab_2(n_2 sdk, String name, Runnable work) {
        super(sdk, name, work);
    }

    public ab_2(n_2 sdk, boolean background, String name, Runnable work) {
        super(sdk, background, name, work);
    }
}
