/*
 * Shows a rating dialog that builds its own view binding and attaches click listeners to its icon
 * and action button. Each time it is shown, it first stores the current time in MmkvStore and logs
 * an analytics event, unless the listener asks to skip tracking. With no listener set, show
 * neither stores nor logs. In every case the dialog is shown through the superclass.
 */
package app.ui.rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;
import app.ui.binding.FrameRatingBinding;
import app.main.MainActivity;
import app.consent.MmkvStore;
import app.event.Analytics;
import analytics.AnalyticsManager;
import tracking.EventType;

import com.applovin.impl.mediation.debugger.ui.a.k;
import com.applovin.impl.mediation.debugger.ui.adunit.l;

import strings.Strings;

public class RatingDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    /** 評価ダイアログの表示時に参照されるリスナー。 */
    @Nullable
    public PromoListener listener;

    @Override
    public final void readArguments(@NonNull final Bundle arguments) {
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater inflater, final ViewGroup viewGroup) {
        // The six required children are looked up in a fixed order, and the first one that is
        // missing ends the chain. Its id is named in the NullPointerException. For example, if
        // iconImage is missing, id takes its value and no later child is checked. infoLayout,
        // subTitleText and titleText must exist, even though only the other three go into the
        // binding with the root.
        final View inflated = inflater.inflate(2131558624, viewGroup, false);
        
        final int actionButton = 2131362323;
        final int iconImage = 2131362599;
        final int infoLayout = 2131362691;
        final int ratingBar = 2131363005;
        final int subTitleText = 2131363304;
        final int titleText = 2131363332;
        final int id;

        final AppCompatButton actionButtonView = ViewBindings.findChildViewById(inflated, actionButton);
        if (actionButtonView != null) {
            final AppCompatImageView iconImageView = ViewBindings.findChildViewById(inflated, iconImage);
            if (iconImageView != null) {
                final LinearLayout infoLayoutView = ViewBindings.findChildViewById(inflated, infoLayout);
                if (infoLayoutView != null) {
                    final AppCompatRatingBar ratingBarView = ViewBindings.findChildViewById(inflated, ratingBar);
                    if (ratingBarView != null) {
                        final AppCompatTextView subTitleTextView = ViewBindings.findChildViewById(inflated, subTitleText);
                        if (subTitleTextView != null) {
                            final AppCompatTextView titleTextView = ViewBindings.findChildViewById(inflated, titleText);
                            if (titleTextView != null) {
                                // The root cast requires the layout's top view to be a
                                // FrameLayout.
                                return new FrameRatingBinding((FrameLayout) inflated, actionButtonView, iconImageView, ratingBarView);
                            } else {
                                id = titleText;
                            }
                        } else {
                            id = subTitleText;
                        }
                    } else {
                        id = ratingBar;
                    }
                } else {
                    id = infoLayout;
                }
            } else {
                id = iconImage;
            }
        } else {
            id = actionButton;
        }
        throw new NullPointerException(Strings.decode("", "").concat(inflated.getResources().getResourceName(id)));
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupListeners() {
        ((FrameRatingBinding) binding).iconImage.setOnClickListener(new k(this, 2));
        ((FrameRatingBinding) binding).actionButton.setOnClickListener(new l(this, 1));
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        final PromoListener listener = this.listener;
        if (listener != null) {
            // The listener is cast to MainActivity.PromoCallback, so any other PromoListener
            // implementation throws ClassCastException here.
            final MainActivity.PromoCallback promoCallback = (MainActivity.PromoCallback) listener;
            if (!promoCallback.skipTracking) {
                // Records the show time in milliseconds since the epoch, before the event is
                // logged.
                MmkvStore.put(Strings.decode("", ""), System.currentTimeMillis());
                final Analytics analytics = Analytics.instance;
                final String event = Strings.decode("", "");
                final EventType type = EventType.GENERAL;
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, type, null, null, null, 16);
            }
        }
        // Runs whether or not tracking took place, so a call to show always displays the dialog.
        super.show(manager, tag);
    }
}
