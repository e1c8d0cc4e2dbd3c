/*
 * Reports an ad load's outcome to the view model under the ad key, true on completion and false on
 * error, and loads the banner after a placement-ending completion.
 */
package app.main;

import ads.AdListener;

public class AdCallback extends AdListener {

    public final MainActivity activity;

    public final String adKey;

    public AdCallback(MainActivity activity, String adKey) {
        this.activity = activity;
        this.adKey = adKey;
    }

    @Override
    public void onComplete(boolean isForResult, boolean isPlacementEndActivity) {
        activity.viewModel.onAdResult(adKey, true);
        if (isPlacementEndActivity) {
            activity.loadBannerAd();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.viewModel.onAdResult(adKey, false);
    }

}
