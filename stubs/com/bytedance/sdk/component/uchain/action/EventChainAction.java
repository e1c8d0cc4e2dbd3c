// Stand-in for the ad SDK's event chain engine (not published): one named chain of actions with its data; the engine that would run the
// chain's steps is not rebuilt: run() records that the chain ran.
package com.bytedance.sdk.component.uchain.action;

import com.bytedance.sdk.component.uchain.listener.IEventChainLifeCycleListener;

import org.json.JSONObject;

public class EventChainAction {
    private static volatile String lastRun;

    private final String name;
    private final JSONObject chainData;
    private final IEventChainLifeCycleListener listener;

    private EventChainAction(Builder builder) {
        this.name = builder.name;
        this.chainData = builder.chainData;
        this.listener = builder.listener;
    }

    public static String getLastRun() {
        return lastRun;
    }

    public void run() {
        lastRun = name;
    }

    public static class Builder {
        private final String name;
        private JSONObject chainData;
        private IEventChainLifeCycleListener listener;

        public Builder(String name) {
            this.name = name;
        }

        public Builder setChainData(JSONObject chainData) {
            this.chainData = chainData;
            return this;
        }

        public Builder setEventChainLifeCycleListener(IEventChainLifeCycleListener listener) {
            this.listener = listener;
            return this;
        }

        public EventChainAction build() {
            return new EventChainAction(this);
        }
    }
}
