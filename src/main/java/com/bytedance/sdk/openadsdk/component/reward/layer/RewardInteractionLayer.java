/*
 * Builds and controls a full interaction-style view for a reward ad. attachContainer creates the
 * view, initializes it from the model, the context's volume and reward type and the container
 * size, then adds its root to the given frame. Skip and close follow the model's end-card setting.
 * Mute changes reach the view only once it exists, and getVideoContainer returns null before
 * attachContainer. release hides the top bar's skip and close and sets up the control bar by style
 * type and end-card setting.
 */
package com.bytedance.sdk.openadsdk.component.reward.layer;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.view.FullInteractionStyleView;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class RewardInteractionLayer extends RewardWidget {
    private FullInteractionStyleView interactionView;

    @Override public boolean isSkipEnabled() {
        return isEndCardEnabled();
    }

    @Override public boolean isCloseEnabled() {
        return isEndCardEnabled();
    }

    /**
     * Shown unless interaction is disabled or progress is exactly 100.0; a float equality test is
     * used, so 99.9 still shows.
     */
    public static boolean shouldShowInteraction(AdModel adModel) {
        if (adModel.isInteractionDisabled()) {
            return false;
        }
        return adModel.getProgressPercent() != 100.0f;
    }

    public RewardInteractionLayer(RewardContext rewardContext) {
        super(rewardContext);
    }

    private boolean isEndCardEnabled() {
        return AdModel.isEndCardEnabled(this.model);
    }

    /**
     * The listener checks for null because mute can change before attachContainer has created the
     * view.
     */
    @Override public RewardWidget.MuteListener createMuteListener() {
        return new RewardWidget.MuteListener() {
            @Override public void onMuteChanged(boolean z) {
                if (RewardInteractionLayer.this.interactionView != null) {
                    RewardInteractionLayer.this.interactionView.setIsMute(z);
                }
            }
        };
    }

    public FrameLayout getVideoContainer() {
        FullInteractionStyleView fullInteractionStyleView = this.interactionView;
        if (fullInteractionStyleView != null) {
            return fullInteractionStyleView.getVideoContainer();
        }
        return null;
    }

    @Override public void attachContainer(FrameLayout frameLayout) {
        // Each call creates a fresh view, replaces the field and adds another root to the frame,
        // so mute changes and getVideoContainer always target the latest view.
        FullInteractionStyleView fullInteractionStyleView = new FullInteractionStyleView(this.context.activity, styleConfig);
        this.interactionView = fullInteractionStyleView;
        fullInteractionStyleView.setDownloadListener(downloadListener);
        this.interactionView.init(this.model, this.context.volumeLevel, this.context.rewardType, containerWidth, containerHeight);
        frameLayout.addView(this.interactionView.getInteractionStyleRootView());
    }

    @Override public void release() {
        // The values 8 and 0 are Android's visibility constants for gone and visible.
        topBar.setSkipVisibility(8);
        topBar.setCloseVisibility(8);
        // Style type 2 hides every control-bar button and the countdown. Other styles show sound
        // as the model says. When the end card is enabled they show skip and close with no
        // countdown; otherwise they start the control-bar countdown and show the top-bar one.
        if (model.getStyleType() == 2) {
            controlBar.setSoundShown(false);
            controlBar.setSkipShown(false);
            controlBar.setCloseShown(false);
            topBar.setCountdownVisibility(8);
        } else {
            controlBar.setSoundShown(model.isSoundShown());
            controlBar.setSkipShown(isEndCardEnabled());
            controlBar.setCloseShown(isEndCardEnabled());
            if (isEndCardEnabled()) {
                topBar.setCountdownVisibility(8);
            } else {
                controlBar.startCountdown();
                topBar.setCountdownVisibility(0);
            }
        }
    }
}
