// Stand-in for the AnyThink SDK's rewarded video page container (the SDK is not served): it holds
// the page's sub views and closes the ad.
package com.anythink.expressad.video.bt.module;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class AnythinkBTContainer extends BTBaseView {
    public AnythinkBTContainer(Context context) {
        super(context);
    }

    public void appendSubView(AnythinkBTContainer container, ATTempContainer view, JSONObject layout) {
        container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onAdClose() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void addNativeCloseButtonWhenWebViewCrash() {
    }
}
