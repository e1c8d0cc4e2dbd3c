// Stand-in for the ad SDK's image loader (not published): what a client is made with: its cache, executor and
// network client (pangle-core).
package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.image.core.cache.CacheConfig;
import com.bytedance.sdk.component.loader.NetworkClient;

import java.util.concurrent.ExecutorService;

public class ImageConfig {
    public CacheConfig cache;
    public ExecutorService executor;
    public NetworkClient networkClient;

    public static class Builder {
        private final ImageConfig config = new ImageConfig();

        public Builder cache(CacheConfig cache) { config.cache = cache; return this; }

        public Builder executor(ExecutorService executor) { config.executor = executor; return this; }

        public Builder networkClient(NetworkClient client) { config.networkClient = client; return this; }

        public ImageConfig build() { return config; }
    }
}
