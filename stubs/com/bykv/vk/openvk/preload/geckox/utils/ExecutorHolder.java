// Stand-in for the resource updater SDK's background executor.
package com.bykv.vk.openvk.preload.geckox.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorHolder() {}

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
