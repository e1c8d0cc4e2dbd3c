// Stand-in for the AnyThink SDK's rewarded video player page (the SDK is not served): it keeps the
// reward, user, developer data, mute state, notch padding and expiry that the page sets.
package com.anythink.expressad.video.bt.module;

import android.content.Context;

import com.anythink.expressad.videocommon.model.ItemConfig;

public class ATTempContainer extends BTBaseView {
    private boolean bigOffer;
    private String developerExtraData;
    private int mute;
    private ItemConfig reward;
    private String rewardId;
    private String userId;
    private boolean campaignExpired;
    private int[] notchPadding;
    private boolean prepared;

    public ATTempContainer(Context context) {
        super(context);
    }

    public void setBigOffer(boolean bigOffer) {
        this.bigOffer = bigOffer;
    }

    public void setDeveloperExtraData(String developerExtraData) {
        this.developerExtraData = developerExtraData;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setReward(ItemConfig reward) {
        this.reward = reward;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCampaignExpired(boolean campaignExpired) {
        this.campaignExpired = campaignExpired;
    }

    public void setNotchPadding(int left, int top, int right, int bottom, int corner) {
        this.notchPadding = new int[] {left, top, right, bottom, corner};
        setPadding(left, top, right, bottom);
    }

    public void preload() {
        prepared = campaign != null;
    }

    public void notifyEvent(String event) {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
