/*
 * Holds an ad unit key and two flags. showAd logs an analytics event with the key, then asks
 * AdManager to load and show that ad. isAdShowing acts as a guard so only one request is in
 * flight. hasShownHotSplash is set by the hot splash coroutines and cleared by AppOpenAdListener.
 */
package ad.appopen;

import ads.AdManager;

import app.base.BaseActivity;

import app.event.Analytics;

import ads.AdListener;

import strings.StringDecoder;

public final class AppOpenAdManager {
    public final String adUnitKey = StringDecoder.decode("", "");
    public boolean hasShownHotSplash;
    public boolean isAdShowing;

    public final void showAd(BaseActivity<?, ?> baseActivity) {
        // A call made while a request is in flight returns with no effect. The flag stays set
        // until the listener's onComplete or onError runs.
        if (this.isAdShowing) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return;
        }
        // The flag is set before the load starts, so a nested call made during loadAndShow is
        // ignored.
        this.isAdShowing = true;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Analytics.instance.getClass();
        Analytics.logEvent(0, this.adUnitKey, "");
        AdManager adManagerInstance = AdManager.AdManagerHolder.INSTANCE;
        String adKey = this.adUnitKey;
        AdListener listener = new AdListener() {
            @Override
            public final void onComplete(boolean triggered, boolean loadedSuccess) {
                // Clearing the flag here and in onError is the only way showAd accepts another
                // request.
                AppOpenAdManager.this.isAdShowing = false;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }

            @Override
            public final void onError(Throwable e) {
                AppOpenAdManager.this.isAdShowing = false;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        };
        adManagerInstance.getClass();
        AdManager.loadAndShow(baseActivity, adKey, "", listener);
    }
}
