package app.launch2;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdListener;
import app.ui.binding.PlayerCardBinding;

public final class AdShowListener extends AdListener {
    public final PlayerActivity activity;

    public AdShowListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean boolean1, boolean boolean2) {
        ConstraintLayout container = ((PlayerCardBinding) activity.binding).playerContainer;
        container.setVisibility(0);
        activity.adShowing = true;
        activity.adVisible = true;
    }

    @Override
    public final void onAdShowFailed(int code, @NonNull String msg) {
        ConstraintLayout container = ((PlayerCardBinding) activity.binding).playerContainer;
        container.setVisibility(8);
        activity.adShowing = false;
    }
}
