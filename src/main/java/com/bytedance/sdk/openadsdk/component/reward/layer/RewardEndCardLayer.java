/*
 * Runs the end-card layer for ads of preload or countdown type, with skip and close always
 * enabled. Playback ticks, pause and stop drive the playable through the shared context's click
 * handler. The reward check can grant the reward, and for preload ads it can pause playback and
 * mute the web view.
 */
package com.bytedance.sdk.openadsdk.component.reward.layer;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import strings.Strings;

public class RewardEndCardLayer extends RewardWidget {
    /**
     * True when the ad is either preload or countdown type; one alone is enough.
     */
    public static boolean needsEndCard(AdModel adModel) {
        return AdTypeChecker.isPreloadType(adModel) || AdTypeChecker.isCountdownType(adModel);
    }

    public RewardEndCardLayer(RewardContext rewardContext) {
        super(rewardContext);
    }

    @Override public boolean isSkipEnabled() {
        return true;
    }

    @Override public boolean isCloseEnabled() {
        return true;
    }

    @Override public void release() {
    }

    @Override public void attachContainer(FrameLayout frameLayout) {
    }

    /**
     * Pausing comes first; the playable resumes only if no dialog is showing and progress is not
     * negative, so an open dialog or negative progress leaves it paused after this tick.
     */
    @Override public void onPlayTick() {
        if (this.context.clickHandler.isCountdownEnabled() && AdTypeChecker.isCountdownType(this.context.ad)) {
            this.context.clickHandler.pausePlayable();
            Dialog dialog = this.dialog;
            if ((dialog == null || !dialog.isShowing()) && this.context.clickHandler.getCurrentProgress() >= 0) {
                this.context.clickHandler.resumePlayable();
            }
        }
    }

    @Override public void onPause() {
        super.onPause();
        if (AdTypeChecker.isCountdownType(this.context.ad)) {
            // Pending handler messages with code 600 are dropped before pausing, so none of them
            // runs while the activity is paused.
            handler.removeMessages(600);
            this.context.clickHandler.pausePlayable();
        }
    }

    @Override public void onStop() {
        super.onStop();
        if (AdTypeChecker.isCountdownType(this.context.ad)) {
            // Same as onPause: queued messages with code 600 are removed before the playable is
            // paused.
            handler.removeMessages(600);
            this.context.clickHandler.pausePlayable();
        }
    }

    @Override public void onRewardCheck() {
        // Grants the reward when the model requires a check and the landing page was shown but did
        // not load successfully.
        if (AdTypeChecker.needsRewardCheck(this.model) && this.context.interactionHelper.isLandingShown() && !this.context.interactionHelper.isPageLoadSuccess()) {
            handleReward();
        }
        // Once isPreloaded is true, whether set by this status check or already set on the
        // context, every later check pauses playback and mutes the web view.
        if (AdTypeChecker.isPreloadType(this.context.ad)) {
            if (DeviceUtils.getStatus() == 0) {
                this.context.isPreloaded = true;
            }
            RewardContext rewardContext = this.context;
            if (rewardContext.isPreloaded) {
                rewardContext.pauseController.setPaused(true);
                this.context.webViewHolder.setMuted(true);
            }
        }
    }
}
