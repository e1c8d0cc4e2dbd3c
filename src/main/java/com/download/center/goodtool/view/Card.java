/*
 * Offers CardView's rounded clipping and background fill under another class name, passing the
 * context and XML attributes straight through.
 */
package com.download.center.goodtool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.download.center.goodtool.ui.view.CardView;

public class Card extends CardView {

    public Card(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
