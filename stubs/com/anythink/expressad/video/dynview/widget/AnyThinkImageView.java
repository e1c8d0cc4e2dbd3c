// Stand-in for the AnyThink SDK's bordered image view (the SDK is not served): the border is drawn
// as padding of the given width.
package com.anythink.expressad.video.dynview.widget;

import android.content.Context;
import android.widget.ImageView;

public class AnyThinkImageView extends ImageView {
    public AnyThinkImageView(Context context) {
        super(context);
    }

    public void setCustomBorder(int left, int top, int right, int bottom, int radius, int color) {
        setPadding(left, top, right, bottom);
        setBackgroundColor(color);
    }
}
