/*
 * Callback contract for ad events: load results, close, click, show failures, load state and ad
 * view creation.
 */
package ads.callback;

import app.task.AdResult;
import app.data.AdResultData;

public interface AdCallback {
    void onResult(boolean isBanner, boolean isLoaded);

    void onAdClosed();

    void onAdClick();

    boolean isLoaded();

    void onAdShowFailed(int adType, String msg);

    AdResult createAdView(AdResultData params);
}
