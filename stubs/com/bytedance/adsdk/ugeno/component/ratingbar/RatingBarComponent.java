// Stand-in for the ad SDK's template engine (not published): the "ratingbar" component, shown as a RatingBar.
package com.bytedance.adsdk.ugeno.component.ratingbar;

import android.content.Context;
import android.widget.RatingBar;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class RatingBarComponent extends ComponentView<RatingBar> {
    public RatingBarComponent(Context context) {
        super(context);
    }

    @Override
    public RatingBar createView() {
        return new RatingBar(context);
    }
}
