// Stand-in for the ad SDK's template engine (not published): a set of component factories. The copies
// implement it under two method names; each has an empty default.
package com.bytedance.adsdk.ugeno.animation;

import java.util.Collections;
import java.util.List;

public interface ComponentRegistry {
    default List<ComponentFactory> getComponentFactories() {
        return Collections.emptyList();
    }

    default List<ComponentDefinition> getComponents() {
        return Collections.emptyList();
    }
}
