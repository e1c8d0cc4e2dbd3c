/*
 * Ad listener for a hot splash show. Closing the ad only clears the manager's hasShownHotSplash
 * flag. Completion calls showAd on the same activity. A show failure does both: it clears the flag
 * and calls showAd. isLoaded always reports true.
 */
package ad.appopen;

import app.base.BaseActivity;

import ads.AdListener;

public final class AppOpenAdListener extends AdListener {
    public final AppOpenAdManager manager;
    public final BaseActivity<?, ?> activity;

    public AppOpenAdListener(AppOpenAdManager appOpenAdManager, BaseActivity<?, ?> baseActivity) {
        this.manager = appOpenAdManager;
        this.activity = baseActivity;
    }

    @Override
    public final void onAdClosed() {
        this.manager.hasShownHotSplash = false;
    }

    @Override
    public final void onComplete(boolean next, boolean simpleTransition) {
        this.manager.showAd(this.activity);
    }

    @Override
    public final void onAdShowFailed(int adType, String msg) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.hasShownHotSplash = false;
        appOpenAdManager.showAd(this.activity);
    }

    @Override
    public final boolean isLoaded() {
        return true;
    }
}
