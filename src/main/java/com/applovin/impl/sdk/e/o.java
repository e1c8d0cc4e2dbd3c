/*
 * Requests an ad described by an existing ad object: the ad given to n_2 comes from a fixed zone
 * string, not from that object, whose mQ and Gu values become the two request parameters, and
 * getSource returns aHj where m_2 returns aHi.
 */
package com.applovin.impl.sdk.e;

import com.applovin.sdk.AppLovinAdLoadListener;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class o extends n_2 {

    private final com.applovin.impl.sdk.ad.c_2 aVA;

    public o(com.applovin.impl.sdk.ad.c_2 adObject, AppLovinAdLoadListener adReturnListener, com.applovin.impl.sdk.n_2 sdk) {
        super(com.applovin.impl.sdk.ad.d_2.cT(StringDecoder.decode("", "")), adReturnListener, StringDecoder.decode("", ""), sdk);
        this.aVA = adObject;
    }

    @Override
    public Map<String, String> buildRequestParams() {
        final Map<String, String> ret = new HashMap<>(2);

        ret.put(StringDecoder.decode("", ""), aVA.mQ());
        ret.put(StringDecoder.decode("", ""), aVA.Gu());

        return ret;
    }

    @Override
    public com.applovin.impl.sdk.ad.b_2 getSource() {
        return com.applovin.impl.sdk.ad.b_2.aHj;
    }
}
