/*
 * Runs a bridge call whose reply comes later. execute stores the invocation data and the error
 * callback, then hands control to the subclass's run. The subclass later calls finish or fail to
 * report through that callback, after which the instance is released and any further report is
 * dropped.
 */
package com.bytedance.sdk.component.bridge;

import com.bytedance.component.sdk.annotation.CallSuper;

import strings.StringDecoder;

/**
 * An asynchronous method. The method only finish invoked when {@link #fail(Throwable)} or
 * {@link #finish()} invoked.
 *
 * @param <P> The type of the params.
 */
public abstract class AsyncMethod<P, R> extends AbstractMethod<P, R> {

    /**
     * Set false by release; once false, fail and finish no longer reach the callback.
     */
    private boolean active = true;

    private InvokeParams params;

    private ErrorCallback bridge;

    /**
     * Returns false after release or cancel; in debug mode a late report throws
     * IllegalStateException instead of being silently dropped.
     */
    private boolean checkActive() {
        if (!active) {
            BridgeLogger.throwIfDebug(
                    new IllegalStateException(
                            StringDecoder.decode("", "") + getName() + StringDecoder.decode("", "") + hashCode()));
            return false;
        }

        return true;
    }

    @CallSuper
    public void release() {
        active = false;
        params = null;
    }

    public void cancel() {
        onCancel();
        // Releasing after onCancel makes any later finish or fail from the cancelled work a no-op.
        release();
    }

    // 执行方法
    public void execute(P params, InvokeParams invokeParams, ErrorCallback bridge) throws Exception {
        this.params = invokeParams;
        this.bridge = bridge;
        run(params, invokeParams);
    }

    // 子类需要实现这个方法
    public abstract void run(P params, InvokeParams invokeParams) throws Exception;

    /**
     * Needs execute to have run first, because the callback is only set there; reports at most
     * once, then releases.
     */
    public final void fail(Throwable throwable) {
        if (checkActive()) {
            bridge.onError(throwable);
            release();
        }
    }

    public final void finish() {
        // Success is passed as a null throwable, so the callback must treat null as a normal
        // completion.
        fail((Throwable) null);
    }

    public abstract void onCancel();


    public interface MethodFactory {
        AsyncMethod create();
    }

    public interface ErrorCallback {
        void onError(Throwable throwable);
    }
}
