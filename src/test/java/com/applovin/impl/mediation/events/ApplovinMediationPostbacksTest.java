/*
 * A Robolectric test that sends status postbacks on a background thread and reads back the last
 * one stored in the SDK's settings. A postback carrying the marker key is stored without that key,
 * while one without it clears the stored value.
 */
package com.applovin.impl.mediation.events;

import static com.applovin.impl.sdk.ApplovinSettingsStoreTest.inBackground;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.config.SettingKey2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The postback keys it checks and drops are hidden strings (empty): "" stands for them.
@RunWith(RobolectricTestRunner.class)
public class ApplovinMediationPostbacksTest {

    @Test
    public void statusPostbackIsKeptWithoutItsDroppedKeysAndForgottenWithoutItsMarkers() throws Exception {
        AppLovinSdkImpl sdk = new AppLovinSdkImpl("key", RuntimeEnvironment.getApplication());
        JSONObject status = new JSONObject().put("", "marker").put("unit", "u1");
        // inBackground joins the thread, so the write has finished before the read below.
        inBackground(() -> MediationPostbacks.sendStatusPostback(status, sdk));
        // Only "unit" remains, because the marker key is dropped from what is stored.
        assertEquals("{\"unit\":\"u1\"}", sdk.get(SettingKey2.lastStatusPostback, null));
        // The caller's parameters are left as they were.
        assertEquals(2, status.length());

        JSONObject unmarked = new JSONObject().put("unit", "u2");
        inBackground(() -> MediationPostbacks.sendStatusPostback(unmarked, sdk));
        // Null here means the earlier stored postback was removed, not left in place.
        assertNull(sdk.get(SettingKey2.lastStatusPostback, null));
    }
}
