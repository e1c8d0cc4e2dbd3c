// Stand-in for the ad SDK's event-log core (not published): the event-log SDK's shared state: its host's context and config, and
// whether it runs. The SDK's own pipeline behind it is not rebuilt.
package com.bytedance.sdk.component.ipc.provider;

import android.content.Context;

import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;

public class SdkContext {
    private static final SdkContext INSTANCE = new SdkContext();

    private volatile Context context;
    private volatile ComponentConfig config;
    private volatile boolean enabled = true;
    private volatile DbConfig dbConfig;
    /** The batch sizes of every event store; the SDK's settings that would tune them per store are not rebuilt. */
    private final RetryPolicy storeConfig = RetryPolicy.defaultPolicy();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ComponentConfig getConfig() {
        return config;
    }

    public void setConfig(ComponentConfig config) {
        this.config = config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** 1 while enabled, 0 when stopped. */
    public int getState() {
        return enabled ? 1 : 0;
    }

    public DbConfig getDbConfig() {
        return dbConfig;
    }

    public void setDbConfig(DbConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    /** The host's config encrypts what the stores write. */
    public ComponentConfig getEncryptor() {
        return config;
    }

    /** The same as getConfig(). */
    public ComponentConfig getComponentConfig() {
        return config;
    }

    /** The host's config decrypts what the stores read. */
    public ComponentConfig getCipher() {
        return config;
    }

    public RetryPolicy getMemoryStoreConfig() {
        return storeConfig;
    }

    /** None of its own: the router then takes the default one. */
    public RetryPolicy getDiskStoreConfig() {
        return null;
    }

    public RetryPolicy getDefaultStoreConfig() {
        return storeConfig;
    }

    public RetryPolicy getTableStoreConfig() {
        return storeConfig;
    }

    public RetryPolicy getExpiryStoreConfig() {
        return storeConfig;
    }

    /** When events also go to the in-memory queue: while the SDK has a context. */
    public StoreCondition getStoreCondition() {
        return context -> context != null;
    }

    public interface StoreCondition {
        boolean isSatisfied(Context context);
    }
}
