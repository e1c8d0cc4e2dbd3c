/*
 * Inflates a layout whose root is a single text view, gives it the given background resource and
 * text, and adds it as the only child of this FrameLayout.
 */
package app.download3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

import strings.StringDecoder;

public final class LabelView extends FrameLayout {
    public LabelView(Context context, String text, int backgroundRes) {
        super(context);
        View view = LayoutInflater.from(context).inflate(2131558688, this, false);
        // Checks the inflated view before the cast, so a null result fails here instead.
        Objects.requireNonNull(view, StringDecoder.decode("", ""));
        AppCompatTextView appCompatTextView = (AppCompatTextView) view;
        appCompatTextView.setBackgroundResource(backgroundRes);
        addView(appCompatTextView);
        appCompatTextView.setText(text);
    }
}
