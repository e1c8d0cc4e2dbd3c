/*
 * Lazily created singleton: the nested holder class is initialized on the first getInstance call,
 * which runs the constructor once for the shared instance and stores the result of
 * HeaderProvider.provide in config.
 */
package com.anythink.expressad.foundation.net.util;

import com.anythink.expressad.foundation.util.HeaderProvider;

public final class SharedConfig {

    public String config;

    public SharedConfig(byte ignored) {
        this();
    }

    private SharedConfig() {
        this.config = HeaderProvider.provide(a2.a_2.k("",
                ""));
    }

    public static SharedConfig getInstance() {
        return SharedConfigHolder.getInstance();
    }

    public static final class SharedConfigHolder {
        private static final SharedConfig instance = new SharedConfig((byte) 0);

        private SharedConfigHolder() {}

        public static SharedConfig getInstance() {
            return instance;
        }
    }

}
