/*
 * Extends SearchInputView with only the Context and AttributeSet constructor, so XML layouts can
 * use it under this name with the same behaviour.
 */
package com.download.center.goodtool.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import search.SearchInputView;

public class SearchTextField extends SearchInputView {

    public SearchTextField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
