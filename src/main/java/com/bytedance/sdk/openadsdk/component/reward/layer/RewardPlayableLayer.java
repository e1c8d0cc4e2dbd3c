/*
 * Handles a playable reward ad whose reward is reported back by the playable itself. When neither
 * the end card has loaded nor a reward has arrived, tryShowEndCard waits and registers this layer
 * as reward listener on the express view's JS object. When onReward fires, it stores and reports
 * the count, then on the UI thread retries the end card, finishes the video and notifies exit. The
 * rewardDone flag those steps share also answers isRewarded and stops play-event reports after the
 * reward. The bar stays hidden while skip and close are enabled.
 */
package com.bytedance.sdk.openadsdk.component.reward.layer;

import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.render.RenderInfo;
import com.bytedance.sdk.openadsdk.component.reward.RewardCountStore;
import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardFullBaseLayout;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.CachedAdModel;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.listener.RewardStateListener;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import strings.Strings;

public class RewardPlayableLayer extends RewardWidget implements RewardStateListener {
    /**
     * The context's ad, cast once; the constructor throws ClassCastException if the ad is not a
     * CachedAdModel.
     */
    private final CachedAdModel material;
    /**
     * Set true only in onReward and never cleared in this class.
     */
    private boolean rewardDone;

    public RewardPlayableLayer(RewardContext rewardContext) {
        super(rewardContext);
        this.material = (CachedAdModel) rewardContext.ad;
    }

    @Override public void attachContainer(FrameLayout frameLayout) {
    }

    @Override public void tryShowEndCard() {
        // A finishing activity gets no end card.
        if (this.context.activity.isFinishing()) {
            return;
        }
        // With neither a loaded end card nor a reward, nothing is shown; if the express view or
        // its JS object is missing, no listener is registered, and a later call has to try again.
        if (!this.context.endCardLayout.isLoaded() && !this.rewardDone) {
            // Wait for the playable to report its reward through the JS bridge
            NativeExpressView expressView = this.context.endCardLayout.getExpressView();
            if (expressView != null) {
                AdController jsObject = expressView.getJsObject();
                if (jsObject != null) {
                    jsObject.setRewardListener(this);
                    return;
                }
                return;
            }
            return;
        }
        // Reached when the end card is loaded or the reward already arrived; finishing the video
        // and notifying exit follow only if the end card is actually loaded.
        super.tryShowEndCard();
        if (this.context.endCardLayout.isLoaded()) {
            finishVideo();
            this.context.exitHandler.notifyExit();
        }
    }

    @Override public boolean isSkipEnabled() {
        return true;
    }

    @Override public boolean shouldShowBar() {
        return false;
    }

    @Override public boolean isCloseEnabled() {
        return true;
    }

    @Override public void release() {
    }

    @Override public boolean isRewarded() {
        return this.rewardDone;
    }

    /**
     * The flag is reported twice: as a map event tied to the ad and the given string, and as a
     * JSON event that also holds the ad's report value. A JSONException while building the JSON is
     * ignored and the event is still sent, possibly with fewer fields.
     */
    public static void sendEvent(AdModel adModel, boolean z, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put(Strings.decode("", ""), Boolean.valueOf(z));
        AdEventReporter.reportMap(Strings.decode("", ""), adModel, str, hashMap);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(Strings.decode("", ""), adModel.getReportValue());
            jSONObject.put(Strings.decode("", ""), z);
        } catch (JSONException unused) {
        }
        AdStatsManager.getInstance().reportJsonEvent(Strings.decode("", ""), jSONObject);
    }

    public void reportPlayEvent(boolean z) {
        // Once rewarded, play events are no longer reported.
        if (!this.rewardDone) {
            HashMap hashMap = new HashMap();
            hashMap.put(Strings.decode("", ""), Boolean.valueOf(z));
            AdEventReporter.reportMap(Strings.decode("", ""), this.material, this.context.slotId, hashMap);
        }
    }

    @Override public void addLayout(RewardFullBaseLayout rewardFullBaseLayout) {
        // Supported materials send the layout to EventLogger, and all others to the base handling,
        // never both.
        if (EventLogger.isSupported(this.material)) {
            EventLogger.attachLayout(this.material, rewardFullBaseLayout);
        } else {
            super.addLayout(rewardFullBaseLayout);
        }
    }

    /**
     * The stored count is one less than the reported value: for i = 3, the material and
     * RewardCountStore get 2, while reportIntLong still receives 3 along with j.
     */
    @Override public void onReward(int i, long j) {
        this.rewardDone = true;
        this.material.setRewardCount(i - 1);
        AdEventReporter.reportIntLong(this.material, this.context.slotId, i, j);
        RewardCountStore.save(this.material.getRewardKey(), i - 1);
        // Runs on the UI thread; with rewardDone now true, tryShowEndCard skips its wait and calls
        // the base version even if the end card has not loaded.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override public void run() {
                RewardPlayableLayer.this.tryShowEndCard();
                RewardPlayableLayer.this.finishVideo();
                RewardPlayableLayer.this.context.exitHandler.notifyExit();
            }
        });
    }

    @Override public void setRenderListener(RenderInfo renderInfo) {
        this.context.endCardLayout.getExpressView().setRenderInfo(renderInfo);
    }
}
