/*
 * Reads consent-flow stage definitions from raw JSON resources bundled with the SDK and turns each
 * entry into a BaseConsentStage. The public entry point picks the resource from the consent flow
 * type set in the config center; the private loader reads the raw text, parses it, takes its stage
 * array and builds one stage per element, in array order.
 */
package com.applovin.impl.privacy.consentflow;

import android.text.TextUtils;

import androidx.annotation.RawRes;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.sdk.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import app.util.AppUtils;
import strings.StringDecoder;

public class ConsentFlowLoader
{

    /**
     * Fails fast with IllegalStateException when the resource is empty or not valid JSON, rather
     * than returning an empty list.
     */
    private static List<BaseConsentStage> loadStages(@RawRes int i, AppLovinSdkImpl appLovinSdkImpl)
    {
        String s = AdResolver.readRawResource(i, AppLovinSdkImpl.getApplicationContext(), appLovinSdkImpl);
        if (TextUtils.isEmpty(s))
        {
            throw new IllegalStateException(StringDecoder.get("", ""));
        }
        JSONObject jsonobject = JsonUtils.jsonObjectFromJsonString(s, null);
        if (jsonobject == null)
        {
            throw new IllegalStateException(StringDecoder.get("", ""));
        }
        JSONArray jsonarray = AppUtils.getJsonArray(jsonobject, StringDecoder.get("", ""));
        ArrayList<BaseConsentStage> arraylist = new ArrayList<>();
        for (int j = 0; j < jsonarray.length(); j++)
        {
            // An element that is not a JSON object is replaced by an empty JSONObject, so the
            // result has one stage per array element and the same length as the array.
            arraylist.add(BaseConsentStage.createStage(JsonUtils.getJSONObject(jsonarray, j, new JSONObject()), appLovinSdkImpl));
        }

        return arraylist;
    }

    // The stages of the flow of the kind the SDK is set to; none when the flow is off
    public static List<BaseConsentStage> loadStages(AppLovinSdkImpl appLovinSdkImpl)
    {
        switch (appLovinSdkImpl.getConfigCenter().getConsentFlowType())
        {
            case UNIFIED:
                return loadUnifiedCmpStages(appLovinSdkImpl);
            case TERMS_AND_PRIVACY_POLICY:
                return loadTermsAndPolicyStages(appLovinSdkImpl);
            case TERMS:
                return loadPrivacyPolicyStages(appLovinSdkImpl);
            // Any other flow type gives null; the LOAD_FLOW stage in ConsentFlowManager treats
            // null the same as an empty list and ends the flow.
            default:
                return null;
        }
    }

    public static List<BaseConsentStage> loadPrivacyPolicyStages(AppLovinSdkImpl appLovinSdkImpl)
    {
        return loadStages(R.raw.applovin_consent_flow_privacy_policy, appLovinSdkImpl);
    }

    public static List<BaseConsentStage> loadTermsAndPolicyStages(AppLovinSdkImpl appLovinSdkImpl)
    {
        return loadStages(R.raw.applovin_consent_flow_terms_of_service_and_privacy_policy, appLovinSdkImpl);
    }

    public static List<BaseConsentStage> loadUnifiedCmpStages(AppLovinSdkImpl appLovinSdkImpl)
    {
        return loadStages(R.raw.applovin_consent_flow_unified_cmp, appLovinSdkImpl);
    }
}
