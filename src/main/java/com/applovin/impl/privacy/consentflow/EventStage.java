/*
 * Wraps an event stage of a consent flow: ConsentFlowManager reads the event name from the stage
 * JSON and the parameter map from this object, adds the flow type to the parameters and sends both
 * to the event tracker.
 */
package com.applovin.impl.privacy.consentflow;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;
import strings.StringDecoder;

public class EventStage
    extends BaseConsentStage
{
    /**
     * getParams hands out this map itself, so a caller's put also changes the stage's parameters.
     */
    private Map<String, String> params;

    public EventStage(JSONObject jSONObject, AppLovinSdkImpl appLovinSdkImpl)
    {
        super(jSONObject, appLovinSdkImpl);
    }

    /**
     * Returns null when the stage JSON lacks the name key.
     */
    public String getName()
    {
        return JsonUtils.getString(stageJson, StringDecoder.get("", ""), null);
    }

    public Map<String, String> getParams()
    {
        return params;
    }

    @Override
    @NonNull
    public String toString()
    {
        return StringDecoder.get("", "") + getId() + StringDecoder.get("", "") + getType() + StringDecoder.get("", "") + isActive() + StringDecoder.get("", "") + getName() + StringDecoder.get("", "");
    }
}
