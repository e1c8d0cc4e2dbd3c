// Stand-in for the ad SDK's template engine entry (com.bytedance.adsdk.ugeno.UgenoEngine): keeps the host's component
// factories by type and hands its image loader to the engine's settings (pangle-core).
package com.bytedance.adsdk.ugeno;

import android.content.Context;

import com.bytedance.adsdk.ugeno.animation.ComponentDefinition;
import com.bytedance.adsdk.ugeno.animation.ComponentRegistry;

import java.util.HashMap;
import java.util.Map;

public class UgenoEngine {
    private static final UgenoEngine INSTANCE = new UgenoEngine();
    public final Map<String, ComponentDefinition> components = new HashMap<>();
    public Context context;

    public static UgenoEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ComponentRegistry registry, ComponentImageLoader imageLoader) {
        this.context = context;
        for (ComponentDefinition definition : registry.getComponents()) {
            components.put(definition.getType(), definition);
        }
        UGenConfig.getInstance().setImageLoader(imageLoader);
    }
}
