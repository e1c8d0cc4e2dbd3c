/*
 * Records in PlayerActivity.adLoaded whether an ad load succeeded, which decides whether the
 * player activity tries to show an ad once playback stops.
 */
package app.launch2;

import androidx.annotation.NonNull;

import ads.AdListener;

public final class AdLoadedListener extends AdListener {

    public final PlayerActivity activity;

    public AdLoadedListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onComplete(boolean v, boolean v5) {
        activity.adLoaded = true;
    }

    @Override
    public final void onError(@NonNull Throwable err) {
        activity.adLoaded = false;
    }
}
