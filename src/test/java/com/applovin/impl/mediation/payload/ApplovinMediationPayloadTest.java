/*
 * A Robolectric test that builds two request payloads from one MediationAdPayloadBuilder and
 * checks that the first still holds its own request parameters after the second is built. The
 * response parameters are a stub that supplies only a server-parameters bundle and empty values
 * elsewhere. The builder's abstract parts return empty results, so the test exercises only
 * buildRequestPayload.
 */
package com.applovin.impl.mediation.payload;

import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.applovin.impl.sdk.Sdk;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The payload's key names are hidden strings (empty), so each value is put under the one name "" and a
// request payload keeps there the last one put, its request parameters.
@RunWith(RobolectricTestRunner.class)
public class ApplovinMediationPayloadTest {

    @Test
    public void eachRequestPayloadKeepsItsOwnValues() {
        Bundle serverParameters = new Bundle();
        // The server parameters hold the text of an empty JSON object under the one shared key.
        serverParameters.putString("", "{}");
        MaxAdapterResponseParameters parameters = new MaxAdapterResponseParameters() {
            @Override
            public Bundle getCustomParameters() {
                return new Bundle();
            }

            @Override
            public boolean isTesting() {
                return false;
            }

            @Override
            public String getThirdPartyAdPlacementId() {
                return "";
            }

            @Override
            public Bundle getServerParameters() {
                return serverParameters;
            }

            @Override
            public Map<String, Object> getLocalExtraParameters() {
                return Collections.emptyMap();
            }
        };
        // buildAdSpecificParams returns an empty object and run does nothing, so neither adds to
        // the payload or starts work during the test.
        MediationAdPayloadBuilder builder = new MediationAdPayloadBuilder("payload", new JSONObject(), parameters,
                MaxAdFormat.BANNER, new Sdk("key", RuntimeEnvironment.getApplication())) {
            @Override
            public JSONObject buildAdSpecificParams() {
                return new JSONObject();
            }

            @Override
            public void run() {
            }
        };

        // Kept as its own reference so that assertSame can check the first payload still holds
        // this exact object.
        JSONObject firstParams = new JSONObject();
        JSONObject first = builder.buildRequestPayload("1", new JSONObject(), firstParams);
        // The second payload is built only to see whether doing so changes the first; its result
        // is not used.
        builder.buildRequestPayload("2", new JSONObject(), new JSONObject());
        // A later request leaves the payload built before it as it was.
        assertSame(firstParams, first.opt(""));
    }
}
