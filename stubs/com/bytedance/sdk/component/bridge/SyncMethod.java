// Stand-in for the ad SDK's synchronous bridge method (not published).
package com.bytedance.sdk.component.bridge;

public abstract class SyncMethod<P, R> extends AbstractMethod<P, R> {
    public abstract R run(P params, InvokeParams invokeParams) throws Exception;
}
