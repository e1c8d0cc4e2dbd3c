// Stand-in for the ad SDK's mediation endpoints (AppLovin MAX, not served): the SDK's own servers are not to
// be had, so the debugger's info address and its backup are empty and a request to them fails at once, as
// one with no endpoint does.
package com.applovin.impl.mediation.e;

import com.applovin.impl.sdk.n_2;

public class b_2 {
    public static String d(n_2 sdk) {
        return "";
    }

    public static String e(n_2 sdk) {
        return "";
    }
}
