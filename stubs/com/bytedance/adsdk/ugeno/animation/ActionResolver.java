// Stand-in for the ad SDK's template engine (not published): finds the adapter for a template type among the registered factories
// (DefaultComponentRegistry's unless another registry is set).
package com.bytedance.adsdk.ugeno.animation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionResolver {
    private static ComponentRegistry registry = new DefaultComponentRegistry();

    public static void setRegistry(ComponentRegistry componentRegistry) {
        registry = componentRegistry;
    }

    public static AdUnitDetailAdapter findAdapter(String type) {
        List<ComponentFactory> factories = new ArrayList<>(registry.getComponentFactories());
        factories.addAll(registry.getComponents());
        for (final ComponentFactory factory : factories) {
            if (TextUtils.equals(factory.getType(), type)) {
                return factory::createComponent;
            }
        }
        return null;
    }
}
