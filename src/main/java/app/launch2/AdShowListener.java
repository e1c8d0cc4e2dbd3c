/*
 * Reacts to showing an ad on the player screen. On a result it makes the ad container visible and
 * sets adShowing and adVisible; on a failed show it hides the container and clears only adShowing.
 * While adVisible is set, onResume does not restart playback.
 */
package app.launch2;

import android.view.View;

import androidx.annotation.NonNull;

import ads.AdListener;
import app.ui.binding.PlayerCardBinding;

public final class AdShowListener extends AdListener {
    public final PlayerActivity activity;

    public AdShowListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isBanner, boolean isLoaded) {
        ((PlayerCardBinding) activity.binding).playerContainer.setVisibility(View.VISIBLE);
        activity.adShowing = true;
        activity.adVisible = true;
    }

    @Override
    public final void onAdShowFailed(int code, @NonNull String msg) {
        ((PlayerCardBinding) activity.binding).playerContainer.setVisibility(View.GONE);
        activity.adShowing = false;
    }
}
