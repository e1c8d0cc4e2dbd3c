// Stand-in for the ad SDK's event-log core (not published): the event-log SDK's shared state: its host's context and config, and
// whether it runs; it starts the first commit's dispatch thread for events and its retry dispatcher for tracking URLs,
// and holds the host's batch uploader. The host hooks it is handed and that nothing reads are kept as given.
package com.bytedance.sdk.component.ipc.provider;

import android.content.Context;

import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.dispatch.core.model.ControlRequest;
import com.bytedance.sdk.component.dispatch.thread.RequestDispatchThread;
import com.bytedance.sdk.component.ipc.provider.batch.BatchProcessor;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.dispatch.Dispatcher;
import com.bytedance.sdk.component.ipc.provider.dispatch.RequestDispatcher;
import com.bytedance.sdk.component.ipc.provider.dispatch.TaskDatabase;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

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

    private static volatile RequestProvider requestProvider;
    private volatile BatchProcessor uploader;
    private volatile int processMode;
    private volatile Object logListener;
    private volatile Object monitor;
    private volatile Object adapter;
    private volatile Object interceptor;
    private volatile Object settings;
    private volatile Object commonParams;
    private RequestDispatchThread dispatchThread;
    private Dispatcher retryDispatcher;

    public void setUploader(BatchProcessor uploader) {
        this.uploader = uploader;
    }

    /** The host's batch uploader; with none the thread sends through the request provider. */
    public BatchProcessor getBatchDispatcher() {
        return uploader;
    }

    /** Uploaders by event group; the host registers none here. */
    public Map<Integer, BatchProcessor> getBatchProcessors() {
        return Collections.emptyMap();
    }

    public static RequestProvider getRequestProvider() {
        return requestProvider;
    }

    public static void setRequestProvider(RequestProvider provider) {
        requestProvider = provider;
    }

    public void setProcessMode(int processMode) {
        this.processMode = processMode;
    }

    public boolean isMultiProcess() {
        return processMode == 1;
    }

    public void setLogListener(Object logListener) {
        this.logListener = logListener;
    }

    public void setMonitor(Object monitor) {
        this.monitor = monitor;
    }

    public void setAdapter(Object adapter) {
        this.adapter = adapter;
    }

    public void setInterceptor(Object interceptor) {
        this.interceptor = interceptor;
    }

    public void setSettings(Object settings) {
        this.settings = settings;
    }

    public void setCommonParams(Object commonParams) {
        this.commonParams = commonParams;
    }

    /** The running dispatch thread, started anew when there is none. */
    private synchronized RequestDispatchThread dispatchThread() {
        if (dispatchThread == null || !dispatchThread.isAlive()) {
            // control messages first, then the more urgent events (lower priority byte)
            dispatchThread = new RequestDispatchThread(new PriorityBlockingQueue<Request>(11, (a, b) -> {
                boolean ac = a instanceof ControlRequest;
                boolean bc = b instanceof ControlRequest;
                if (ac != bc) {
                    return ac ? -1 : 1;
                }
                return Byte.compare(a.getPriority(), b.getPriority());
            }));
            dispatchThread.start();
        }
        return dispatchThread;
    }

    private synchronized Dispatcher retryDispatcher() {
        if (retryDispatcher == null) {
            retryDispatcher = new RequestDispatcher(context, new TaskDatabase(context));
        }
        return retryDispatcher;
    }

    /** Hands an event to the dispatch thread, which stores it and sends it in a batch. */
    public void enqueue(Request request) {
        dispatchThread().submitTask(request, false);
    }

    /** Makes sure the dispatch thread runs. */
    public void resume() {
        dispatchThread();
    }

    /** Has the dispatch thread read the stored events and send them. */
    public void flush() {
        dispatchThread().enqueueEvent(1);
    }

    /** Sends tracking URLs, keeping the failed ones for a retry. */
    public void uploadData(String key, List<String> urls, boolean withParams, Map<String, String> params) {
        retryDispatcher().dispatchAll(key, urls, withParams, params);
    }

    /** Sends the tracking URLs kept for a retry again. */
    public void removeKey(String key) {
        retryDispatcher().scheduleLoad(key);
    }
}
