// Stand-in for Pangle's PAGConfig (the Pangle SDK is not served): the init settings.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    public boolean supportMultiProcess;

    public static class Builder {
        private final PAGConfig config = new PAGConfig();

        public Builder appId(String appId) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public PAGConfig build() {
            return config;
        }
    }
}
