// Stand-in for the ad SDK's debugger info request under its short name (AppLovin SDK, not served): the
// SDK's server can't be reached from here, so the request fails at once and says so to its callback.
package com.applovin.impl.mediation.debugger.c;

import com.applovin.impl.sdk.e.d_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.network.b_2;

import org.json.JSONObject;

public class c_2 extends d_2 {
    /** The status a request gets when no server answers. */
    public static final int NO_CONNECTION = -1;

    private final b_2.d_2<JSONObject> callback;

    public c_2(b_2.d_2<JSONObject> callback, n_2 sdk) {
        super("DebuggerInfoRequest", sdk, true);
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(null, NO_CONNECTION, "The mediation debugger's server can't be reached", null);
    }
}
