/*
 * A RoundedImageView subclass with only the inflation constructor, so in layouts it behaves
 * exactly like its parent.
 */
package com.download.center.goodtool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.view.RoundedImageView;

public class CutRound extends RoundedImageView {

    public CutRound(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
