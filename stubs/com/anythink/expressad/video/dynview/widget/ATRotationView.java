// Stand-in for the AnyThink SDK's rotating campaign view (the SDK is not served): a frame that keeps
// the size ratios and auto scroll it is given.
package com.anythink.expressad.video.dynview.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ATRotationView extends FrameLayout {
    private float widthRatio = 1f;
    private float heightRatio = 1f;
    private boolean autoscroll;

    public ATRotationView(Context context) {
        super(context);
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    public void setAutoscroll(boolean autoscroll) {
        this.autoscroll = autoscroll;
    }
}
