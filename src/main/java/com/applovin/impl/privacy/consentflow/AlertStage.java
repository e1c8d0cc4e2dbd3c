/*
 * Wraps one alert stage of a consent flow, read from the stage's JSON: a title, a message and a
 * list of button actions, which ConsentFlowManager turns into a non-cancelable AlertDialog. Each
 * getter reads stageJson again on every call, so nothing is cached between calls.
 */
package com.applovin.impl.privacy.consentflow;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import strings.StringDecoder;

public class AlertStage
    extends BaseConsentStage
{
    public AlertStage(JSONObject jSONObject, AppLovinSdkImpl appLovinSdkImpl)
    {
        super(jSONObject, appLovinSdkImpl);
    }

    /**
     * Builds a new list on each call; array entries that are not JSON objects, or for which
     * ConsentAction.fromJson returns null, are skipped, so three entries with one bad entry give
     * two actions.
     */
    public List<ConsentAction> getActions()
    {
        JSONArray jsonarray = JsonUtils.getJSONArray(stageJson, StringDecoder.get("", ""), null);
        ArrayList<ConsentAction> arraylist = new ArrayList<>();
        // The array is used without a null check, so the stage JSON must carry the actions array.
        for (int i = 0; i < jsonarray.length(); i++)
        {
            JSONObject jsonobject = JsonUtils.getJSONObject(jsonarray, i, null);
            if (jsonobject != null)
            {
                ConsentAction action = ConsentAction.fromJson(jsonobject, sdk);
                if (action != null)
                {
                    arraylist.add(action);
                }
            }
        }

        return arraylist;
    }

    public String getMessage()
    {
        return getString(StringDecoder.get("", ""));
    }

    public String getTitle()
    {
        return getString(StringDecoder.get("", ""));
    }

    @Override
    @NonNull
    public String toString()
    {
        // getActions rebuilds the action list here, so printing a stage parses its actions again.
        return StringDecoder.get("", "") + getId() + StringDecoder.get("", "") + getType() + StringDecoder.get("", "") + isActive() + StringDecoder.get("", "") + getTitle() + StringDecoder.get("", "") + getMessage() + StringDecoder.get("", "") + getActions() + StringDecoder.get("", "");
    }
}
