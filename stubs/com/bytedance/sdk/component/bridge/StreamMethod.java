// Stand-in for the ad SDK's streaming bridge method (not published): answers through an Emitter.
package com.bytedance.sdk.component.bridge;

public abstract class StreamMethod<P, R> extends AbstractMethod<P, R> {
    public abstract void run(ResourceInfo request, Emitter emitter) throws Exception;
}
