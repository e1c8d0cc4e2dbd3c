// Stand-in for the AnyThink SDK's base of the rewarded video page's views (the SDK is not served):
// a frame that the page places by instance id, with its campaign, unit, reward setting, layout box
// and the web view that made it.
package com.anythink.expressad.video.bt.module;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.videocommon.reward.AdSettings;

public class BTBaseView extends FrameLayout {
    protected String instanceId;
    protected String unitId;
    protected Campaign campaign;
    protected AdSettings rewardUnitSetting;
    protected WindVaneWebView createWebView;
    protected Rect rect;
    protected int viewWidth;
    protected int viewHeight;

    public BTBaseView(Context context) {
        super(context);
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    public void setRewardUnitSetting(AdSettings rewardUnitSetting) {
        this.rewardUnitSetting = rewardUnitSetting;
    }

    public void setCreateWebView(WindVaneWebView createWebView) {
        this.createWebView = createWebView;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setLayout(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public void onDestory() {
        removeAllViews();
    }
}
