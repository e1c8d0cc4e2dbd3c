/*
 * Relays ad events for one TestDialogFragment: a completed load marks a show as pending and may
 * call showDialog, and onStop hides the card view.
 */
package app.ui.debugger;

import android.view.View;

import app.ui.binding.CardButtonBinding;

import ads.AdListener;

public final class DialogCallback extends AdListener {
    public final TestDialogFragment host;

    public DialogCallback(TestDialogFragment host) {
        this.host = host;
    }

    @Override
    public final void onComplete(boolean cached, boolean late) {
        TestDialogFragment parent = this.host;
        parent.needsReload = true;
        // With the host's resumed flag false the ad is shown immediately; otherwise the flag is
        // left for TestDialogFragment.onResume.
        if (!parent.resumed) {
            parent.showDialog();
        }
    }

    @Override
    public final void onStop() {
        CardButtonBinding binding = (CardButtonBinding) this.host.binding;
        binding.cardView.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClosed() {
    }
}
