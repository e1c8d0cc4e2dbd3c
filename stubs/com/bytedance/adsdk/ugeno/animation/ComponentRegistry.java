// Stand-in for the ad SDK's template engine (not published): a set of component factories.
package com.bytedance.adsdk.ugeno.animation;

import java.util.List;

public interface ComponentRegistry {
    List<ComponentFactory> getComponentFactories();
}
