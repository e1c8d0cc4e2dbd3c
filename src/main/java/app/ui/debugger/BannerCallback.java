package app.ui.debugger;

import app.ui.binding.CardActionBinding;

import ads.AdListener;

public final class BannerCallback extends AdListener {
    public final BannerFragment host;

    public BannerCallback(BannerFragment host) {
        this.host = host;
    }

    @Override
    public final void onComplete(boolean templateAd, boolean iosAd) {
        BannerFragment parent = this.host;
        parent.needsReload = true;
        if (!parent.resumed) {
            parent.showBanner();
        }
    }

    @Override
    public final void onStop() {
        BannerFragment parent = this.host;
        String key = BannerFragment.titleKey;
        CardActionBinding binding = (CardActionBinding) parent.binding;
        binding.card.setVisibility(8);
    }

    @Override
    public final void onAdClosed() {
    }
}
