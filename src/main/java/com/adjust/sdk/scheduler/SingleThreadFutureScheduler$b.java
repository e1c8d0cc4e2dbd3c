/*
 * Wraps a Callable so that anything it throws, Errors included, is caught and logged by message
 * and class name, and the wrapper then returns null in place of a result, so callers cannot tell a
 * null result from a failure.
 */
package com.adjust.sdk.scheduler;

import strings.StringDecoder;

import com.adjust.sdk.AdjustFactory;

import java.util.concurrent.Callable;

public final class SingleThreadFutureScheduler$b implements Callable {
    public final Callable val$a;

    public SingleThreadFutureScheduler$b(Callable delegate) {
        this.val$a = delegate;
    }

    @Override
    public final Object call() {
        try {
            return val$a.call();
        } catch (Throwable throwable) {
            AdjustFactory.getLogger().error(StringDecoder.decode("", ""),
                    throwable.getMessage(),
                    throwable.getClass().getCanonicalName());
            return null;
        }
    }
}
