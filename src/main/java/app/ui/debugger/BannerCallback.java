/*
 * Relays ad events for one BannerFragment: a completed load marks the banner as pending and may
 * show it at once, and a stop hides the fragment's ad card.
 */
package app.ui.debugger;

import android.view.View;

import app.ui.binding.CardActionBinding;

import ads.AdListener;

public final class BannerCallback extends AdListener {
    public final BannerFragment host;

    public BannerCallback(BannerFragment host) {
        this.host = host;
    }

    @Override
    public final void onComplete(boolean cached, boolean late) {
        BannerFragment parent = this.host;
        parent.needsReload = true;
        // With the host's resumed flag false the banner is shown straight away; otherwise only
        // needsReload stays set, which BannerFragment.onResume checks.
        if (!parent.resumed) {
            parent.showBanner();
        }
    }

    @Override
    public final void onStop() {
        // The cast holds because BannerFragment.createBinding returns a CardActionBinding.
        CardActionBinding binding = (CardActionBinding) this.host.binding;
        binding.card.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClosed() {
    }
}
