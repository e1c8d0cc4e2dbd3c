// Stand-in for the ad SDK's bridge emitter (not published): what a streaming method answers through.
package com.bytedance.sdk.component.bridge;

public class Emitter {
    public interface EmitterListener {
    }

    public final String method;
    public final Permission permission;
    public final EmitterListener listener;

    public Emitter(String method, Permission permission, EmitterListener listener) {
        this.method = method;
        this.permission = permission;
        this.listener = listener;
    }
}
