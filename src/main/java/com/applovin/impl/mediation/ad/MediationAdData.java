/*
 * Reads ad settings from the ad object through superclass helpers, falling back to SDK setting
 * values when the key is absent.
 */
package com.applovin.impl.mediation.ad;

import androidx.annotation.NonNull;

import com.applovin.impl.mediation.MediationType;
import com.applovin.impl.sdk.n_2;

import strings.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class MediationAdData extends f_2 {

    public MediationAdData(Map<String, Object> sdkConfig, JSONObject flags, JSONObject rewardAware, n_2 sdkImpl) {
        super(sdkConfig, flags, rewardAware, sdkImpl);
    }

    /**
     * The stored int is used as an ordinal index into MediationType.Level, so 1 selects the second
     * declared level; a value outside 0 to values().length - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public MediationType.Level getAdFormat() {
        int format = getIntFromAdObject(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SdkSettings.intSettingA));
        return MediationType.Level.values()[format];
    }

    /**
     * Same lookup as getFlagDefaultTrue with the opposite fallback.
     */
    public boolean getFlagDefaultFalse() {
        return b(StringDecoder.decode("", ""), false);
    }

    public boolean getFlagDefaultTrue() {
        return b(StringDecoder.decode("", ""), true);
    }

    public long getLongValue() {
        return getLongFromAdObject(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingN));
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode("", "") + yQ() + "}";
    }
}
