/*
 * Native ad view holder that looks up its views once and then fills them with ad content.
 * bindViews stores seven views found by id in fields. Each setter or attach method writes into one
 * of those fields and returns it, so the fields must be bound first or they stay null. Most
 * methods do nothing when their view or the given content is null. attachInnerContent does not
 * check innerContainer, so a non-null view passed before binding throws.
 */
package ui.view;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.view.CardView;

import app.task.AdResult;

import app.data.AdResultData;

public final class AdViewHolder extends AdResult {

    public AdViewHolder(Application parent, int adServeLocation, @NonNull AdResultData adResultData) {
        super(parent, adServeLocation, adResultData);
    }

    @Override
    public final FrameLayout attachCardContent(@Nullable View contentView) {
        if (null != cardContainer && contentView != null) {
            // A CardView gets a transparent card colour. Any other FrameLayout gets a blank
            // ColorDrawable as its background, replacing the earlier one.
            if (cardContainer instanceof CardView) {
                ((CardView) cardContainer).setCardBackgroundColor(android.graphics.Color.TRANSPARENT);
            } else {
                cardContainer.setBackground(new ColorDrawable());
            }
            cardContainer.addView(contentView);
        }
        return cardContainer;
    }

    @Override
    @Nullable
    public final AppCompatTextView setCtaText(@Nullable String ctaText) {
        if (null != ctaView) {
            // The call-to-action view is enabled whenever text is set on it, including null text.
            ctaView.setEnabled(true);
            ctaView.setText(ctaText);
        }
        return ctaView;
    }

    @Override
    @Nullable
    public final AppCompatTextView setBodyText(@Nullable String bodyText) {
        if (null != bodyView) {
            // Replaces the view's earlier background with a blank drawable before the text is
            // shown.
            bodyView.setBackgroundDrawable(new ColorDrawable());
            bodyView.setText(bodyText);
        }
        return bodyView;
    }

    @Override
    @Nullable
    public final FrameLayout attachInnerContent(@Nullable View contentView) {
        // innerContainer is not null-checked, so it must have been bound before a non-null view is
        // passed.
        if (contentView != null) {
            innerContainer.addView(contentView);
        }
        return innerContainer;
    }

    @Override
    public final FrameLayout attachFooterContent(@Nullable View contentView) {
        if (footerContainer != null && contentView != null) {
            footerContainer.addView(contentView);
        }
        return footerContainer;
    }

    @Override
    @Nullable
    public final AppCompatTextView setTitleText(@Nullable String text) {
        if (null != titleView) {
            titleView.setBackgroundDrawable(new ColorDrawable());
            titleView.setText(text);
        }
        return titleView;
    }

    public AppCompatTextView titleView;
    public AppCompatTextView bodyView;
    public FrameLayout cardContainer;
    public AppCompatTextView ctaView;

    public FrameLayout innerContainer;
    public AppCompatImageView iconView;
    public FrameLayout footerContainer;

    @Override
    @Nullable
    public final AppCompatImageView getIconView() {
        // Null until bindViews runs, or if the layout has no view with that id.
        return iconView;
    }

    @Override
    public final void bindViews(@NonNull View views) {
        // findViewById returns null for ids missing from the layout. The matching methods then
        // skip their work and return null.
        titleView = views.findViewById(R.id.tv_ad_title);
        bodyView = views.findViewById(R.id.tv_ad_body);
        cardContainer = views.findViewById(R.id.fl_ad_container);
        ctaView = views.findViewById(R.id.tv_ad_action);
        innerContainer = views.findViewById(R.id.fl_ad_content);
        iconView = views.findViewById(R.id.iv_ad_icon);
        footerContainer = views.findViewById(R.id.fl_ad_footer);
    }
}
