// Stand-in for the ad SDK's short-named task that its start-up task queues (AppLovin SDK, not served): the
// SDK's servers, which it would talk to, are not to be had, so it only logs that it ran.
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.n_2;

public class e_2 extends d_2 {

    public e_2(n_2 sdk) {
        super("e_2", sdk);
    }

    @Override
    public void run() {
        logger.f(tag, "run");
    }
}
