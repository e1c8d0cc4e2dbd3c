// Stand-in for the ad SDK's template engine (not published): the same component factory under the name
// that the SDK core's registry uses.
package com.bytedance.adsdk.ugeno.animation;

public abstract class ComponentDefinition extends ComponentFactory {
    public ComponentDefinition(String type) {
        super(type);
    }
}
