// Stand-in for the ad SDK's event-log core (not published): what the host starts the event-log SDK with: its config,
// event database, batch uploader and process mode. The host hooks the SDK would also take (log listener, monitor,
// adapter, interceptor, settings, common parameters) are not rebuilt and stay unset.
package com.bytedance.sdk.component.ipc.provider;

import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.ipc.provider.batch.BatchProcessor;

public class RequestParams {
    private ComponentConfig config;
    private DbConfig dbConfig;
    private BatchProcessor uploader;
    private boolean multiProcess;
    private int maxBatchSize = 10;
    private int batchDelay = 200;

    public ComponentConfig getConfig() {
        return config;
    }

    public DbConfig getDbConfig() {
        return dbConfig;
    }

    public BatchProcessor getUploader() {
        return uploader;
    }

    /** 1 when the SDK runs in more than one process. */
    public int getProcessMode() {
        return multiProcess ? 1 : 0;
    }

    /** The number of events the dispatch thread gathers before it sends them. */
    public int getPendingConfig() {
        return maxBatchSize;
    }

    /** How long in ms the dispatch thread waits for more events before it sends a smaller batch. */
    public int getBatchDelay() {
        return batchDelay;
    }

    public Object getLogListener() {
        return null;
    }

    public Object getMonitor() {
        return null;
    }

    public Object getAdapter() {
        return null;
    }

    public Object getInterceptor() {
        return null;
    }

    public Object getSettings() {
        return null;
    }

    public Object getCommonParams() {
        return null;
    }

    public static class Builder {
        private final RequestParams params = new RequestParams();

        public Builder setConfig(ComponentConfig config) {
            params.config = config;
            return this;
        }

        public Builder setDatabaseProvider(DbConfig dbConfig) {
            params.dbConfig = dbConfig;
            return this;
        }

        public Builder setBidLoader(BatchProcessor uploader) {
            params.uploader = uploader;
            return this;
        }

        public Builder setMultiProcess(boolean multiProcess) {
            params.multiProcess = multiProcess;
            return this;
        }

        // The retry policies and upload limits the host hands in; the event-log core here keeps its own defaults.
        public Builder setDefaultPolicy(com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy policy) {
            return this;
        }

        public Builder setAggressivePolicy(com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy policy) {
            return this;
        }

        public Builder setUnlimitedPolicy(com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy policy) {
            return this;
        }

        public Builder setUploadLimit(int limit) {
            return this;
        }

        public Builder setUploadOption(int option) {
            return this;
        }

        public RequestParams build() {
            return params;
        }
    }
}
