// Stand-in for the AnyThink SDK's native end card (the SDK is not served): it keeps the campaign
// signal the page reads.
package com.anythink.expressad.video.bt.module;

import android.content.Context;

import com.anythink.expressad.video.signal.defaults.CampaignSignal;

public class AnythinkBTNativeEC extends BTBaseView {
    private CampaignSignal jsCommon;
    private boolean prepared;

    public AnythinkBTNativeEC(Context context) {
        super(context);
    }

    public void setJSCommon(CampaignSignal jsCommon) {
        this.jsCommon = jsCommon;
    }

    public void preLoadData() {
        prepared = campaign != null;
    }
}
