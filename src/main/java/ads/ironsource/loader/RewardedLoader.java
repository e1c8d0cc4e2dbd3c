package ads.ironsource.loader;

import com.ironsource.mediationsdk.IronSource;

// An IronSource rewarded video, shown full screen over the activity.
public final class RewardedLoader extends InterstitialLoader {
    @Override
    public final void requestAd() {
        IronSource.setLevelPlayRewardedVideoManualListener(this);
        IronSource.loadRewardedVideo();
    }

    @Override
    public final void showAd() {
        IronSource.showRewardedVideo();
    }
}
