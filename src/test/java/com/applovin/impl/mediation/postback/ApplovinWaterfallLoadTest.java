package com.applovin.impl.mediation.postback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The response's keys are hidden strings (empty): its network list stands under "".
@RunWith(RobolectricTestRunner.class)
public class ApplovinWaterfallLoadTest {

    private static List<String> load(JSONObject response) throws InterruptedException {
        n_2 sdk = new n_2("key", RuntimeEnvironment.getApplication());
        List<String> codes = new ArrayList<>();
        new MaxWaterfallLoadTask("unit", MaxAdFormat.INTERSTITIAL, new HashMap<>(), response,
                RuntimeEnvironment.getApplication(), sdk, ApplovinMediationAdLoadTest.recorder(codes)).run();
        // The networks load on the SDK's task queue; the listener hears on the main thread.
        for (int i = 0; i < 500 && codes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A second report would come within this time.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return codes;
    }

    @Test
    public void emptyWaterfallFindsNoFillAndOneWhoseNetworksAllFailFailsAfterTheLast() throws Exception {
        assertEquals("[unit:204]", load(new JSONObject()).toString());
        // No network adapter is in the app: each network fails in turn, and the waterfall fails once, after the last.
        JSONArray networks = new JSONArray().put(new JSONObject().put("class", "a")).put(new JSONObject().put("class", "b"));
        assertEquals("[unit:-5001]", load(new JSONObject().put("", networks)).toString());
    }
}
