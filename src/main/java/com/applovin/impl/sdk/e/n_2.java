/*
 * Runs an ad request for one ad and routes the outcome to a load listener: the base AdRequestTask
 * drives the request using getUrl and getBackupUrl, parseResponse wraps a successful JSON response
 * in an r_2 together with the ad, source and listener, and failures reach the listener through
 * handleFailure.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.sdk.AppLovinAdLoadListener;
import strings.StringDecoder;

import org.json.JSONObject;

public class n_2 extends com.applovin.impl.sdk.task.AdRequestTask {

    private final AppLovinAdLoadListener agA;

    /**
     * Delegates with a fixed default task name.
     */
    public n_2(com.applovin.impl.sdk.ad.d_2 ad, AppLovinAdLoadListener adReturnListener, com.applovin.impl.sdk.n_2 sdk) {
        this(ad, adReturnListener, StringDecoder.decode("", ""), sdk);
    }

    public n_2(com.applovin.impl.sdk.ad.d_2 ad, AppLovinAdLoadListener adReturnListener, String taskName, com.applovin.impl.sdk.n_2 sdk) {
        super(ad, taskName, sdk);
        agA = adReturnListener;
    }

    @Override
    public d_2 parseResponse(JSONObject response) {
        return new r_2(response, ad, getSource(), agA, sdk);
    }

    @Override
    public String getUrl() {
        return com.applovin.impl.sdk.utils.i.b(sdk);
    }

    @Override
    public String getBackupUrl() {
        return com.applovin.impl.sdk.utils.i.c(sdk);
    }

    @Override
    public void handleFailure(final int errorCode, String errorMessage) {
        // Base failure handling runs first; listeners of any other type get only the error code,
        // so the message is dropped.
        super.handleFailure(errorCode, errorMessage);

        // Listeners that accept an error object also receive the message
        if (agA instanceof com.applovin.impl.sdk.ad.i) {
            AppLovinError error = new AppLovinError(errorCode, errorMessage);
            ((com.applovin.impl.sdk.ad.i) agA).failedToReceiveAdV2(error);
        } else {
            agA.failedToReceiveAd(errorCode);
        }
    }
}
