// Stand-in for the ad SDK's consent alert button (AppLovin SDK, not served): its title, kind and the
// stage it leads to, read from JSON.
package com.applovin.impl.privacy.consentflow;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

public class ConsentAction {
    public enum ButtonType {
        POSITIVE, NEGATIVE
    }

    private final String title;
    private final ButtonType buttonType;
    private final String nextStageId;

    private ConsentAction(String title, ButtonType buttonType, String nextStageId) {
        this.title = title;
        this.buttonType = buttonType;
        this.nextStageId = nextStageId;
    }

    public static ConsentAction fromJson(JSONObject json, AppLovinSdkImpl sdk) {
        String title = JsonUtils.getString(json, "title", null);
        if (title == null) {
            return null;
        }
        ButtonType type = "negative".equalsIgnoreCase(JsonUtils.getString(json, "type", null)) ? ButtonType.NEGATIVE : ButtonType.POSITIVE;
        return new ConsentAction(title, type, JsonUtils.getString(json, "next_stage_id", null));
    }

    public String getTitle() {
        return title;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public String getNextStageId() {
        return nextStageId;
    }
}
