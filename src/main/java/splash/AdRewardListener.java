/*
 * Maps ad completion to setFinishing(false) and an ad error to setFinishing(true). Either call can
 * also restart the splash progress animation for a final two-second run.
 */
package splash;

import ads.AdListener;

public final class AdRewardListener extends AdListener {

    public final SplashActivity owner;

    public AdRewardListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(boolean fromAppOpen, boolean isDuringSplash) {
        ((SplashViewModel) this.owner.viewModel).setFinishing(false);
    }

    @Override
    public final void onError(Throwable e) {
        ((SplashViewModel) this.owner.viewModel).setFinishing(true);
    }
}
