/*
 * Keeps the player screen's left image in step with the playback controller: the visibility value
 * reported for the controller, such as View.VISIBLE or View.GONE, is applied unchanged to that
 * image.
 */
package app.launch2;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.ui.binding.PlayerCardBinding;

public final class ControllerVisibilityRelay implements StyledPlayerView.ControllerVisibilityListener {

    public final PlayerActivity activity;

    public ControllerVisibilityRelay(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(int v) {
        PlayerActivity activity = this.activity;
        ((PlayerCardBinding) activity.binding).leftImage.setVisibility(v);
    }
}
