/*
 * Requests ads for several zones in one task: the first zone id builds the ad handed to the n_2
 * request flow, every id travels together in one request parameter, and getSource tags the request
 * with aHi.
 */
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.sdk.AppLovinAdLoadListener;
import strings.StringDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class m_2 extends n_2 {

    private final List<String> aVz;

    public m_2(List<String> zoneIds, AppLovinAdLoadListener adLoadListener, com.applovin.impl.sdk.n_2 sdk) {
        super(com.applovin.impl.sdk.ad.d_2.cT(M(zoneIds)), adLoadListener, StringDecoder.decode("", ""), sdk);
        this.aVz = Collections.unmodifiableList(zoneIds);
    }
    /**
     * Runs as a super argument, so a null or empty list fails with IllegalArgumentException before
     * the parent constructor starts.
     */
    private static String M(List<String> zoneIds) {
        if (zoneIds == null || zoneIds.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        return zoneIds.get(0);
    }
    @Override
    public Map<String, String> buildRequestParams() {

        final Map<String, String> ret = new HashMap<>(1);
        // All ids go through CollectionUtils.implode, with the list size as its second argument.
        ret.put(StringDecoder.decode("", ""), CollectionUtils.implode(aVz, aVz.size()));

        return ret;
    }

    @Override
    public com.applovin.impl.sdk.ad.b_2 getSource() {
        return com.applovin.impl.sdk.ad.b_2.aHi;
    }
}
