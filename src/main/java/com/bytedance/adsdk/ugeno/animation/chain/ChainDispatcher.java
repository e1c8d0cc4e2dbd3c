/*
 * Decides for each chain event whether to run it through the event-chain library or to pass it to
 * the wrapped listener. dispatch calls isReady: when the dispatcher is enabled, the event name
 * passes its comparison and chain data is present, runChain loads a shared Router with the node,
 * listener and callback and runs an EventChainAction keyed by a field of the node's data;
 * otherwise the call is forwarded to next.
 */
package com.bytedance.adsdk.ugeno.animation.chain;

import com.bytedance.adsdk.ugeno.animation.ChainListener;
import com.bytedance.adsdk.ugeno.animation.TreeNode;
import com.bytedance.sdk.component.uchain.action.EventChainAction;
import com.bytedance.sdk.component.uchain.listener.ICustomRouter;
import com.bytedance.sdk.component.uchain.listener.IEventChainLifeCycleListener;

import org.json.JSONObject;

import strings.StringDecoder;

public class ChainDispatcher implements ChainListener {
    private volatile Router router;
    private ChainListener next;
    private JSONObject chainData;
    private boolean enabled = true;
    private boolean debug = false;
    private String eventName;

    public ChainDispatcher(ChainListener next) {
        this.next = next;
    }

    @Override
    public void dispatch(TreeNode action, ChainEventListener listener, ChainResultCallback callback) {
        if (isReady()) {
            runChain(action, listener, callback);
        } else {
            forward(action, listener, callback);
        }
    }

    private void runChain(TreeNode action, ChainEventListener listener, ChainResultCallback callback) {
        if (router == null) {
            router = getRouter();
        }
        router.setNode(action);
        router.setListener(listener);
        router.setCallback(callback);

        // The router is loaded before this check, so a node without data still replaces the
        // router's previous node, listener and callback, and then nothing runs.
        JSONObject data = action.getData();
        if (data == null) {
            return;
        }
        new EventChainAction.Builder(data.optString(StringDecoder.decode("paumnQ==", "1268638b4a0cbfe7b734ba64d0525784")))
                .setChainData(chainData)
                .setEventChainLifeCycleListener(new IEventChainLifeCycleListener() {})
                .build().run();
    }

    public void setChainData2(JSONObject chainData) {
        this.chainData = chainData;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * With no next listener, the event is dropped.
     */
    private void forward(TreeNode action, ChainEventListener listener, ChainResultCallback callback) {
        if (next == null) {
            return;
        }
        next.dispatch(action, listener, callback);
    }

    public void setEventName(String name) {
        this.eventName = name;
    }

    public void setEnabled(boolean auto) {
        this.enabled = auto;
    }

    /**
     * Double-checked creation under a lock on the Router class. The field is volatile, so a router
     * built by one thread is visible to the others.
     */
    private Router getRouter() {
        if (router != null) {
            return router;
        }
        synchronized (Router.class) {
            if (router != null) {
                return router;
            }
            router = new Router();
        }
        return router;
    }

    /**
     * All three conditions are required: enabled, an event name that compares at or above a fixed
     * string, and chain data set through setChainData2.
     */
    public boolean isReady() {
        return enabled && (StringDecoder.decode("ZA==", "1268638b4a0cbfe7b734ba64d0525784").compareTo(eventName) <= 0)
                && (chainData != null);
    }

    public class Router implements ICustomRouter {
        private TreeNode node;
        private ChainEventListener listener;
        public ChainResultCallback callback;

        public void setNode(TreeNode node) {
            this.node = node;
        }

        public void setListener(ChainEventListener listener) {
            this.listener = listener;
        }

        public void setCallback(ChainResultCallback callback) {
            this.callback = callback;
        }
    }
}
