// Stand-in for the AnyThink SDK's request counter (the SDK is not served): numbers the requests sent.
package com.anythink.expressad.foundation.core.net;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCounter {
    private static final RequestCounter instance = new RequestCounter();
    private static final AtomicInteger count = new AtomicInteger();

    public static RequestCounter getInstance() {
        return instance;
    }

    public static int increment() {
        return count.incrementAndGet();
    }
}
