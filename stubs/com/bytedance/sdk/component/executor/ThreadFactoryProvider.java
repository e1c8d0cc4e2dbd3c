// Stand-in for the ad SDK's thread factory provider (not published): hands out NamedThreadFactory instances.
package com.bytedance.sdk.component.executor;

import java.util.concurrent.ThreadFactory;

public class ThreadFactoryProvider {
    private static final ThreadFactoryProvider INSTANCE = new ThreadFactoryProvider();

    public static ThreadFactoryProvider getInstance() {
        return INSTANCE;
    }

    public static ThreadFactoryProvider getProvider() {
        return INSTANCE;
    }

    public ThreadFactory createThreadFactory(int priority, String name) {
        return new NamedThreadFactory(priority, name);
    }
}
