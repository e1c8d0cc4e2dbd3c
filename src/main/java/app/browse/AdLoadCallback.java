package app.browse;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import admanager.AdManager;
import ads.AdListener;
import app.event.AdPlacement;
import strings.StringDecoder;

public final class AdLoadCallback extends AdListener {
    public final BrowseFragment owner;

    public AdLoadCallback(BrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded(boolean cached, boolean intended) {
        FragmentActivity parentActivity = owner.requireActivity();
        if (!parentActivity.isFinishing()) {
            if (owner.selectionMode) {
                int position = View.GONE;
                owner.binding.homeContent.webHeader.setVisibility(position);
                owner.binding.homeContent.emptyView.setVisibility(position);
                owner.binding.homeContent.adContainer.setVisibility(View.VISIBLE);
                owner.binding.homeContent.adLoading.setVisibility(View.VISIBLE);
                owner.binding.homeContent.adContainer.removeAllViews();

                String name = StringDecoder.decode("", "");
                AdManager.Holder.INSTANCE.showBanner(parentActivity,
                        owner.binding.homeContent.adContainer, name, AdPlacement.BANNER.name(),
                        false, new AdListener() {
                            @Override
                            public final void onAdShowFailed(int code, @NonNull String msg) {
                                owner.binding.homeContent.adLoading.setVisibility(View.GONE);
                            }
                        }, null);
            }
        }

    }

    @Override
    public final void onAdFailed(@NonNull Throwable th) {
        owner.binding.homeContent.adLoading.setVisibility(View.GONE);
    }
}
