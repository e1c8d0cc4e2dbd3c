// Stand-in for the ad SDK's reward screen layer base (com.bytedance.sdk.openadsdk.component.reward.layer.RewardWidget, not in the copy): the layer the reward screen shows over its video, with the bars it sets (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.layer;

import android.app.Dialog;
import android.os.Handler;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.click.TopBar;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardFullBaseLayout;
import com.bytedance.sdk.openadsdk.core.click.AdInfoCallback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class RewardWidget {
    public final RewardContext context;
    public final RewardContext rewardContext;
    public final AdModel model;
    public final AdModel adModel;
    public final Handler handler;
    public final TopBar topBar;
    public final ControlBar controlBar = new ControlBar();
    public final VideoControls videoControls = new VideoControls();
    public Dialog dialog;
    public Object styleConfig;
    public android.webkit.DownloadListener downloadListener;
    public AdInfoCallback clickHandler;
    public int containerWidth;
    public int containerHeight;
    public boolean rewardHandled;

    public RewardWidget(RewardContext context) {
        this.context = context;
        this.rewardContext = context;
        this.model = context.ad;
        this.adModel = context.ad;
        this.topBar = context.topBar;
        this.handler = context.handler;
    }

    public boolean isSkipEnabled() {
        return false;
    }

    public boolean isCloseEnabled() {
        return false;
    }

    public boolean shouldShowBar() {
        return true;
    }

    public boolean isRewarded() {
        return rewardHandled;
    }

    public boolean canShowEndCard() {
        return false;
    }

    public boolean shouldShowEndCard() {
        return false;
    }

    public void release() {}

    public void attachContainer(FrameLayout frameLayout) {}

    public void showInFrame(FrameLayout parent) {}

    /** Puts the layer's frame into the screen's root layout. */
    public void showInFullLayout(RewardFullBaseLayout parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        parent.addView(frame);
        showInFrame(frame);
    }

    public void addLayout(RewardFullBaseLayout layout) {
        attachContainer(layout);
    }

    public void refreshControls() {}

    public void onPlayTick() {}

    public void onPause() {}

    public void onStop() {}

    public void onRewardCheck() {}

    public void handleReward() {
        rewardHandled = true;
    }

    public void onCountdownEnd() {}

    public void tryShowEndCard() {}

    public void finishVideo() {}

    public void setRenderListener(com.bytedance.sdk.component.adexpress.render.RenderInfo renderInfo) {}

    public MuteListener createMuteListener() {
        return null;
    }

    public interface MuteListener {
        void onMuteChanged(boolean muted);
    }

    /** The bar over the video: sound, skip, close, top and countdown. */
    public static class ControlBar {
        public boolean soundShown;
        public boolean counting;

        public void setSoundShown(boolean shown) { soundShown = shown; }
        public void setSkipShown(boolean shown) {}
        public void setCloseShown(boolean shown) {}
        public void startCountdown() { counting = true; }
        public void setTopVisibility(int visibility) {}
        public void setSkipVisibility(int visibility) {}
        public void setSoundVisibility(int visibility) {}
    }

    /** What the video's controls let the user do. */
    public static class VideoControls {

        public void setSoundEnabled(boolean enabled) {}
        public void setSkipEnabled(boolean enabled) {}
        public void setCloseEnabled(boolean enabled) {}
        public void refresh() {}
    }
}
