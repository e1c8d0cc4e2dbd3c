// Stand-in for the ad SDK's synchronous bridge method (not published). The copies call and override it
// under three names (run, invoke, handle): each hands on to the next, so a subclass overrides any one of them.
package com.bytedance.sdk.component.bridge;

public abstract class SyncMethod<P, R> extends AbstractMethod<P, R> {
    public R run(P params, InvokeParams invokeParams) throws Exception {
        return invoke(params, invokeParams);
    }

    public R invoke(P params, InvokeParams invokeParams) throws Exception {
        return handle(params, invokeParams);
    }

    public R handle(P params, InvokeParams invokeParams) throws Exception {
        return null;
    }
}
