/*
 * A Robolectric test in which a reward validation task h and a reward postback task g_2 share one
 * ad object. A refused validation leaves its result where the postback reads it. The first read
 * takes that result and clears it, and a result passed back through onResponse can be read again.
 */
package com.applovin.impl.mediation.d;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.applovin.impl.mediation.b.c_2;
import com.applovin.impl.sdk.dialog.TrackingEntry;
import com.applovin.impl.sdk.n_2;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinMedRewardTaskTest {

    // A reward validation that the server refuses leaves its result on the ad, and the reward postback
    // hands that result on once only.
    @Test
    public void refusedValidationResultIsPostedOnce() {
        n_2 sdk = new n_2("key", RuntimeEnvironment.getApplication());
        c_2 ad = new c_2(0, new HashMap<>(), new JSONObject(), new JSONObject(), sdk);
        h validation = new h(ad, sdk);
        g_2 postback = new g_2(ad, sdk);

        // Not being eligible does not stop handleErrorCode from leaving a result for the postback.
        assertFalse(validation.isEligible());
        validation.handleErrorCode(404);

        TrackingEntry result = postback.getPayload();
        assertNotNull(result);
        // The first read consumed the result, so a second read finds nothing.
        assertNull(postback.getPayload());

        // assertSame below shows that the very entry handed in is returned, not an equal copy.
        validation.onResponse(result);
        assertSame(result, postback.getPayload());
    }
}
