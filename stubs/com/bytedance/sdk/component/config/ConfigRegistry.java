// Stand-in for the ad SDK's settings layer (not published): the settings of each slot and their fetchers. The copies ask for a slot's
// settings under several names (getSettings, forSlot, getConfig); each gives the same Settings.
package com.bytedance.sdk.component.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigRegistry {
    private static final ConfigRegistry INSTANCE = new ConfigRegistry();

    private final Map<Integer, Settings> settings = new ConcurrentHashMap<>();
    private final Map<Integer, ConfigFetcher> fetchers = new ConcurrentHashMap<>();

    public static ConfigRegistry getInstance() {
        return INSTANCE;
    }

    public Settings getSettings(int id) {
        return settings.computeIfAbsent(id, Settings::new);
    }

    public Settings forSlot(int id) {
        return getSettings(id);
    }

    public Settings getConfig(int id) {
        return getSettings(id);
    }

    public synchronized ConfigFetcher getFetcher(int id, Context context) {
        ConfigFetcher fetcher = fetchers.get(id);
        if (fetcher == null) {
            fetcher = new ConfigFetcher(context, id);
            fetchers.put(id, fetcher);
        }
        return fetcher;
    }

    /** One slot's settings: the host's request config, the store of fetched settings and its options. */
    public static class Settings {
        private final int id;
        private volatile boolean patchMode;
        private volatile RequestConfig requestConfig;
        private volatile ConfigStore configStore;

        Settings(int id) {
            this.id = id;
        }

        public void setPatchMode(boolean patchMode) {
            this.patchMode = patchMode;
        }

        public void setRequestConfig(RequestConfig requestConfig) {
            this.requestConfig = requestConfig;
        }

        /** Creates the slot's store; the main process keeps the fetched settings. */
        public void init(Context context, boolean mainProcess) {
            if (configStore == null) {
                configStore = new ConfigStore(context, mainProcess, id);
            }
        }

        /** Loads the kept settings before new ones are applied. */
        public void prepare() {
            ConfigStore store = configStore;
            if (store != null && store.getConfig() == null) {
                store.loadCache();
            }
        }

        public boolean isExperimentEnabled() {
            return patchMode;
        }

        public String getPreferencesName() {
            return "sdk_settings_" + id;
        }

        /** Where the slot's values are kept: the host's request config. */
        public RequestConfig getProvider() {
            return requestConfig;
        }

        public RequestConfig getAppInfo() {
            return requestConfig;
        }

        public ConfigStore getConfigStore() {
            return configStore;
        }
    }
}
