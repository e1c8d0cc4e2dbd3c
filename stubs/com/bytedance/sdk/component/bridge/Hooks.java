// Stand-in for the ad SDK's bridge hooks (not published): where rules are stored, and a host's own interceptor.
package com.bytedance.sdk.component.bridge;

import java.util.concurrent.Executor;

public interface Hooks {
    int getCacheSize();

    Storage getStorage();

    Executor getExecutor();

    interface Interceptor {
        boolean matches(String url);

        boolean blocks(String url, String method);
    }

    interface Storage {
        void load(String key, Callback callback);

        void save(String key, String value);

        interface Callback {
        }
    }
}
