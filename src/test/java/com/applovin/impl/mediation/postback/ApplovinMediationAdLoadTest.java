package com.applovin.impl.mediation.postback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The mediation request's failure as its network task reports it: the app's listener hears one error, whose code
// keeps a no-connection (-1009) or timeout (-1001) code, is -1000 for another failure with a message and -1 without.
// (Its run and its response stop at the first setting: SettingKey's static set-up refuses the hidden names.)
@RunWith(RobolectricTestRunner.class)
public class ApplovinMediationAdLoadTest {

    // Notes "loaded", or the failed unit and its error code.
    static com.applovin.impl.mediation.ads.a_2.a_3 recorder(List<String> heard) {
        return new com.applovin.impl.mediation.ads.a_2.a_3() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                heard.add("loaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                heard.add(adUnitId + ":" + error.getCode());
            }
        };
    }

    @Test
    public void aFailedRequestReachesTheListenerWithItsErrorCode() {
        n_2 sdk = new n_2("key", RuntimeEnvironment.getApplication());
        List<String> heard = new ArrayList<>();
        com.applovin.impl.mediation.ads.a_2.a_3 listener = recorder(heard);
        MediationAdLoadTask task = new MediationAdLoadTask("unit", MaxAdFormat.BANNER, new HashMap<>(), new HashMap<>(),
                new HashMap<>(), null, RuntimeEnvironment.getApplication(), sdk, listener);

        MediationAdLoadTask.notifyFailure(task, -1009, "offline");
        MediationAdLoadTask.notifyFailure(task, -1001, null);
        MediationAdLoadTask.notifyFailure(task, 500, "server error");
        MediationAdLoadTask.notifyFailure(task, 500, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[unit:-1009, unit:-1001, unit:-1000, unit:-1]", heard.toString());
    }
}
