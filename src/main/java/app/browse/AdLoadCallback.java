/*
 * Reacts to an ad load result only when the fragment's activity is still running and the fragment
 * is in selection mode. In that case it hides the header and card row, shows the ad frame with its
 * animation, and loads a banner into the emptied frame. The animation view is hidden again if the
 * banner fails to show or if loading reports an error.
 */
package app.browse;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import ads.AdManager;
import ads.AdListener;
import app.event.AdPlacement;
import strings.StringDecoder;

public final class AdLoadCallback extends AdListener {
    public final BrowseFragment owner;

    public AdLoadCallback(BrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean cached, boolean intended) {
        FragmentActivity parentActivity = owner.requireActivity();
        // A finishing activity gets no view changes and no banner request.
        if (!parentActivity.isFinishing()) {
            if (owner.selectionMode) {
                // The variable named position holds a visibility flag, GONE, which is applied to
                // both the header and the card row.
                int position = View.GONE;
                owner.binding.homeContent.header.setVisibility(position);
                owner.binding.homeContent.cardRow.setVisibility(position);
                owner.binding.homeContent.adFrame.setVisibility(View.VISIBLE);
                owner.binding.homeContent.animationView.setVisibility(View.VISIBLE);
                // The frame is cleared before the banner load, so an earlier banner is not left
                // next to the new one.
                owner.binding.homeContent.adFrame.removeAllViews();

                String name = StringDecoder.decode("", "");
                AdManager.AdManagerHolder.INSTANCE.loadBanner(parentActivity,
                        owner.binding.homeContent.adFrame, name, AdPlacement.BANNER.name(),
                        false, new AdListener() {
                            @Override
                            public final void onAdShowFailed(int code, @NonNull String msg) {
                                // Only the animation is hidden on a failed show; the frame stays
                                // visible and the header and card row stay hidden.
                                owner.binding.homeContent.animationView.setVisibility(View.GONE);
                            }
                        }, null);
            }
        }

    }

    @Override
    public final void onError(@NonNull Throwable th) {
        owner.binding.homeContent.animationView.setVisibility(View.GONE);
    }
}
