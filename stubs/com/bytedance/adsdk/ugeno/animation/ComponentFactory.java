// Stand-in for the ad SDK's template engine (not published): makes the component registered under a type name.
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public abstract class ComponentFactory {
    private final String type;

    public ComponentFactory(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract ComponentView createComponent(Context context);
}
