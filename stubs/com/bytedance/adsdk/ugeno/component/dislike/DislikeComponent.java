// Stand-in for the ad SDK's template engine (not published): the "dislike" component, shown as a ImageView.
package com.bytedance.adsdk.ugeno.component.dislike;

import android.content.Context;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class DislikeComponent extends ComponentView<ImageView> {
    public DislikeComponent(Context context) {
        super(context);
    }

    @Override
    public ImageView createView() {
        return new ImageView(context);
    }
}
