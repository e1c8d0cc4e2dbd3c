// Stand-in for the ad SDK's template engine (not published): hands an event node on to the event chain.
package com.bytedance.adsdk.ugeno.animation;

public interface ChainListener {
    void dispatch(TreeNode node, ChainEventListener listener, ChainResultCallback callback);

    interface ChainEventListener {
        /** Takes the event on at the given node (its parent's turn): a listener that keeps no chain ignores it. */
        default void onEvent(TreeNode node) {
        }
    }

    interface ChainResultCallback {
    }
}
