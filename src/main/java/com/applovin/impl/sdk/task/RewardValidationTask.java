/*
 * Validates a reward for one ad and reports the outcome both to the ad's tracking and to an
 * AppLovinAdRewardListener. The reply's name picks the listener callback, and HTTP error codes are
 * mapped to either rejection or failure.
 */
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.ad.Ad;
import com.applovin.impl.sdk.dialog.TrackingEntry;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdRewardListener;
import strings.StringDecoder;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class RewardValidationTask extends RewardRequestTask {
    private final Ad ad;
    private final AppLovinAdRewardListener rewardListener;

    @Override
    public void onResponse(TrackingEntry result) {
        // The entry is tracked before the listener is told, whatever its name.
        ad.track(result);

        String type = result.getName();
        Map<String, String> params = result.getParams();
        if (type.equals(StringDecoder.decode("", ""))) {
            rewardListener.userRewardVerified(ad, params);
            return;
        }
        if (type.equals(StringDecoder.decode("", ""))) {
            rewardListener.userOverQuota(ad, params);
            return;
        }
        if (type.equals(StringDecoder.decode("", ""))) {
            rewardListener.userRewardRejected(ad, params);
            return;
        }
        // A name that matches none of the three gives a failure with code -400.
        rewardListener.validationRequestFailed(ad, -400);
    }

    @Override
    public void handleErrorCode(int errorCode) {
        super.handleErrorCode(errorCode);

        String type = StringDecoder.decode("", "");
        // Codes 400 to 499 count as a rejection with empty parameters and change the tracked name;
        // any other code, such as 500, goes to validationRequestFailed as it is.
        if (errorCode >= 400 && errorCode < 500) {
            rewardListener.userRewardRejected(ad, Collections.<String, String>emptyMap());
            type = StringDecoder.decode("", "");
        } else {
            rewardListener.validationRequestFailed(ad, errorCode);
        }

        // In both branches, tracking happens after the listener call.
        ad.track(TrackingEntry.createWithoutParams(type));
    }

    @Override
    public void fillRequestBody(JSONObject json) {
        JsonUtils.putString(json, StringDecoder.decode("", ""), ad.getAdZone().getZoneId());

        String clCode = ad.getClCode();
        // An invalid cl code is replaced by a fixed default string.
        JsonUtils.putString(json, StringDecoder.decode("", ""), !StringUtils.isValidString(clCode) ? StringDecoder.decode("", "") : clCode);
    }

    @Override
    public String getEndpoint() {
        return StringDecoder.decode("", "");
    }

    @Override
    public boolean isEligible() {
        return ad.isRewardable();
    }

    public RewardValidationTask(Ad ad, AppLovinAdRewardListener rewardListener, AppLovinSdkImpl sdk) {
        super(StringDecoder.decode("", ""), sdk);

        this.ad = ad;
        this.rewardListener = rewardListener;
    }
}
