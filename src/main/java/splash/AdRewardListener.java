package splash;

import ads.AdListener;

public final class AdRewardListener extends AdListener {

    public final SplashActivity owner;

    public AdRewardListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdPrepared(boolean fromAppOpen, boolean isDuringSplash) {
        ((SplashViewModel) this.owner.viewModel).setFinishing(false);
    }

    @Override
    public final void onAdLoadFailed() {
        ((SplashViewModel) this.owner.viewModel).setFinishing(true);
    }
}
