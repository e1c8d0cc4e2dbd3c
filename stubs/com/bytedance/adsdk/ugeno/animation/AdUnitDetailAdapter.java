// Stand-in for the ad SDK's template engine (not published): creates the view component of one template type.
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public interface AdUnitDetailAdapter {
    ComponentView<View> createView(Context context);
}
