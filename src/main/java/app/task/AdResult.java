package app.task;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import adcallback.AdCallback;
import app.data.AdResultData;

// A native ad rendered into the screen's own layout; the screen binds the layout's views.
public abstract class AdResult {
    public final AdResultData data;
    public final View view;
    public AdCallback callback;

    public AdResult(Application parent, int layoutId, AdResultData data) {
        this.data = data;
        this.view = LayoutInflater.from(parent).inflate(layoutId, null);
        bindViews(this.view);
    }

    public abstract void bindViews(View views);

    public abstract FrameLayout attachCardContent(View contentView);

    public abstract AppCompatTextView setCtaText(String ctaText);

    public abstract AppCompatTextView setBodyText(String bodyText);

    public abstract FrameLayout attachInnerContent(View contentView);

    public abstract FrameLayout attachFooterContent(View contentView);

    public abstract AppCompatTextView setTitleText(String text);

    public abstract AppCompatImageView getIconView();

    // The view that closes a full-screen native ad, where the layout has one.
    public View clickableView() {
        return null;
    }
}
