// Stand-in for the ad SDK's dynamic-layout renderer (not published): told when a template has been parsed and laid out, or with null when it could not be.
package com.bytedance.sdk.component.adexpress.dynamic.listener;

import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

public interface LoadCallback {
    void onLoaded(DynamicNode node);
}
