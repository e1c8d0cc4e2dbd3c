package ads;

import app.callback.Callback;
import app.data.AdResultData;
import app.task.AdResult;
import app.util2.AppHelper;
import com.download.center.goodtool.R;
import ui.view.AdViewHolder;

// What a screen hears about the ad it asked for: the load (Callback) and the show (AdCallback).
// Each screen overrides what it needs; a native ad is rendered into the app's ad card.
public abstract class AdListener implements Callback, ads.callback.AdCallback {
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(boolean next, boolean simpleTransition) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResult(boolean isBanner, boolean isLoaded) {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void onAdShowFailed(int adType, String msg) {
    }

    @Override
    public AdResult createAdView(AdResultData params) {
        return new AdViewHolder(AppHelper.application, R.layout.ad_native, params);
    }
}
