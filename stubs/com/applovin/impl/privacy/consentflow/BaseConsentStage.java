// Stand-in for the ad SDK's consent flow stage (AppLovin SDK, not served): one stage of the flow,
// read from its JSON.
package com.applovin.impl.privacy.consentflow;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class BaseConsentStage {
    public enum StageType {
        ALERT, CMP_LOAD, CMP_SHOW, END, EVENT, GEOGRAPHY, LOAD_FLOW, PRIVACY
    }

    public enum ResultType {
        DEFAULT
    }

    protected final JSONObject stageJson;
    protected final AppLovinSdkImpl sdk;

    public BaseConsentStage(JSONObject stageJson, AppLovinSdkImpl sdk) {
        this.stageJson = stageJson;
        this.sdk = sdk;
    }

    /** Makes the stage its JSON's type names: an alert, an event, or a plain stage. */
    public static BaseConsentStage createStage(JSONObject stageJson, AppLovinSdkImpl sdk) {
        StageType type = new BaseConsentStage(stageJson, sdk).getType();
        if (type == StageType.ALERT) {
            return new AlertStage(stageJson, sdk);
        }
        if (type == StageType.EVENT) {
            return new EventStage(stageJson, sdk);
        }
        return new BaseConsentStage(stageJson, sdk);
    }

    public String getId() {
        return JsonUtils.getString(stageJson, "id", null);
    }

    public StageType getType() {
        String type = JsonUtils.getString(stageJson, "type", null);
        for (StageType stageType : StageType.values()) {
            if (stageType.name().equalsIgnoreCase(type)) {
                return stageType;
            }
        }
        return null;
    }

    /** The stage that follows: the one for the stage's result when it has one (yes or no), else its next. */
    public String getNextStageId(Boolean result) {
        return getString(result == null ? "next_stage_id" : result ? "yes_stage_id" : "no_stage_id");
    }

    public ResultType getResultType() {
        return ResultType.DEFAULT;
    }

    public boolean isActive() {
        return JsonUtils.getBoolean(stageJson, "is_active", Boolean.TRUE);
    }

    protected String getString(String key) {
        return JsonUtils.getString(stageJson, key, null);
    }
}
