// Stand-in for the ad SDK's template engine (not published): the "image" component, shown as a ImageView.
package com.bytedance.adsdk.ugeno.component.image;

import android.content.Context;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class ImageComponent extends ComponentView<ImageView> {
    public ImageComponent(Context context) {
        super(context);
    }

    @Override
    public ImageView createView() {
        return new ImageView(context);
    }
}
