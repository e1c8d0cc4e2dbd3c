/*
 * Creates a small pool for background tasks whose threads come from NamedThreadFactory.
 */
package com.bytedance.sdk.component.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public class ExecutorFactory {
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    public static ExecutorService newBoundedExecutor() {
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past its one core
        // thread, so the maximum of 2 is not reached.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(1, 2, 30L, keepAliveUnit, new LinkedBlockingQueue(), new NamedThreadFactory(StringDecoder.decode("lZecmaufrA==", "1268638b4a0cbfe7b734ba64d0525784")));
        // Lets even the core thread exit after 30 idle seconds, so an idle pool holds no threads.
        executorService.allowCoreThreadTimeOut(true);
        return executorService;
    }
}
