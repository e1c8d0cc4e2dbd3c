/*
 * Ad listener tied to one DebuggerActivity: on completion it requests a banner into the activity's
 * crdInfo card, and on error it hides that card.
 */
package app.launch;

import android.view.View;

import ads.AdManager;
import ads.AdListener;
import app.event.AdPlacement;
import app.ui.binding.CardRadioBinding;
import strings.Strings;

/**
 * Loads an ad into the info card of {@link DebuggerActivity} and hides the card when asked to.
 */
public final class PanelController extends AdListener {

    public final app.launch.DebuggerActivity activity;

    public PanelController(app.launch.DebuggerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(final boolean loading, final boolean error) {
        // Both flags are ignored; every completion starts a fresh banner load for placement E with
        // a listener that reacts to nothing.
        AdManager.AdManagerHolder.INSTANCE.loadBanner(
                activity,
                ((CardRadioBinding) activity.binding).crdInfo,
                Strings.decode("", ""),
                AdPlacement.E.name(),
                true,
                new NoopCallback(),
                new androidx.constraintlayout.core.state.ScreenResultCallback(activity, 3));
    }

    /**
     * GONE also frees the card's space in the layout.
     */
    @Override
    public final void onError(Throwable e) {
        ((CardRadioBinding) activity.binding).crdInfo.setVisibility(View.GONE);
    }
}
