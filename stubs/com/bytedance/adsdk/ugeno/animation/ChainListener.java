// Stand-in for the ad SDK's template engine (not published): hands an event node on to the event chain.
package com.bytedance.adsdk.ugeno.animation;

public interface ChainListener {
    void dispatch(TreeNode node, ChainEventListener listener, ChainResultCallback callback);

    interface ChainEventListener {
    }

    interface ChainResultCallback {
    }
}
