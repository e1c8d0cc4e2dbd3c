/*
 * Adds nothing to GradientProgressView beyond the constructor that is used when the view is
 * inflated from XML.
 */
package com.download.center.goodtool.view;

import android.content.Context;
import android.util.AttributeSet;

import ui.view.GradientProgressView;

public class AppProgress extends GradientProgressView {


    public AppProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
