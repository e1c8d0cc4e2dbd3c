// Stand-in for the ad SDK's direct ad load (AppLovin MAX, not served): a response that the settings mark for a direct
// load is loaded from its networks as a waterfall is, by the waterfall loader.
package com.applovin.impl.mediation.postback;

import android.content.Context;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxAdFormat;

import java.util.Map;

import org.json.JSONObject;

public class DirectAdLoadTask extends MaxWaterfallLoadTask {
    public DirectAdLoadTask(String adUnitId, MaxAdFormat format, Map<String, Object> localExtraParameters, JSONObject response,
                            Context context, n_2 sdk, com.applovin.impl.mediation.ads.a_2.a_3 listener) {
        super(adUnitId, format, localExtraParameters, response, context, sdk, listener);
    }
}
