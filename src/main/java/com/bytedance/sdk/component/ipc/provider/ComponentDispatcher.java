/*
 * Routes SDK calls (init, resume, flush, enqueue, upload and key removal) either to the shared
 * SdkContext singleton in this process or to a cache-side notifier chosen by the config's data
 * source. init copies everything from RequestParams into SdkContext. Every later method reads that
 * state back and returns silently while the config, the context or the config's CPU executor is
 * missing. Outside multi-process mode, calls go straight to SdkContext. Otherwise
 * isNetworkAvailable decides whether this process handles the call; if not, it is forwarded
 * through CacheNotifier (data source 0) or CacheProvider (data source 1), on the CPU executor when
 * called from the main thread and inline from any other thread.
 */
package com.bytedance.sdk.component.ipc.provider;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache2.DefaultDbConfig;
import com.bytedance.sdk.component.cache.provider.CacheNotifier;
import com.bytedance.sdk.component.cache.provider.CacheProvider;
import com.bytedance.sdk.component.dispatch.thread.RequestDispatchThread;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.monitor.cache.RequestReporter;
import com.bytedance.sdk.component.ipc.provider.net.PriorityTask;
import com.bytedance.sdk.component.utils.ListUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import strings.StringDecoder;

public class ComponentDispatcher {
    /**
     * Shared instance that ComponentManager forwards to; the class has no instance fields, so all
     * state it acts on lives in SdkContext.
     */
    public static final ComponentDispatcher INSTANCE = new ComponentDispatcher();
    /**
     * The checks run in this order because params.getConfig() can only be evaluated once params
     * itself is known to be non-null; they run before init stores anything.
     */
    private void prepare(final RequestParams params, Context context) {
        EventLogger.checkNotNull(context, StringDecoder.decode("", ""));
        EventLogger.checkNotNull(params, StringDecoder.decode("", ""));
        EventLogger.checkNotNull(params.getConfig(), StringDecoder.decode("", ""));
    }
    /**
     * Must run before the other methods, since each returns early until SdkContext holds the
     * config and context stored here; dispatchInit runs last, after the batch settings are
     * applied.
     */
    public void init( final RequestParams params, Context context) {
        prepare(params, context);
        SdkContext.getInstance().setContext(context);
        SdkContext.getInstance().setLogListener(params.getLogListener());
        SdkContext.getInstance().setUploader(params.getUploader());
        SdkContext.getInstance().setMonitor(params.getMonitor());
        SdkContext.getInstance().setAdapter(params.getAdapter());
        SdkContext.getInstance().setInterceptor(params.getInterceptor());
        SdkContext.getInstance().setSettings(params.getSettings());
        // A null DB config is replaced with DefaultDbConfig.INSTANCE, so SdkContext always
        // receives a DB config.
        SdkContext.getInstance().setDbConfig(params.getDbConfig() == null ? DefaultDbConfig.INSTANCE : params.getDbConfig());
        SdkContext.getInstance().setProcessMode(params.getProcessMode());
        SdkContext.getInstance().setConfig(params.getConfig());
        SdkContext.getInstance().setCommonParams(params.getCommonParams());
        // Batch size and delay are set through static calls on RequestDispatchThread rather than
        // on SdkContext.
        RequestDispatchThread.setMaxBatchSize(params.getPendingConfig());
        RequestDispatchThread.setBatchDelay(params.getBatchDelay());
        dispatchInit(params);
    }
    /**
     * Only flips the flag in SdkContext, with none of the readiness or process checks the other
     * methods apply.
     */
    public void setEnabled(boolean enabled) {
        SdkContext.getInstance().setEnabled(enabled);
    }
    // Mode 2 always handles calls in this process, mode 1 asks the config, otherwise the process is checked.
    private boolean isNetworkAvailable(Context context, ComponentConfig config) {
        // Returning false makes callers forward the call instead of handling it locally.
        if (context == null || config == null) {
            return false;
        }
        if (config.getDataSource() == 2) {
            return true;
        }
        if (config.getDataSource() == 1) {
            return config.isSendProcess();
        }
        // If process detection throws, the message is reported and this process is treated as the
        // handling one, so the call stays local.
        try {
            return ListUtils.isMainProcess(context);
        } catch (Throwable throwable) {
            ReportHelper.reportQuaternary(throwable.getMessage());
            return true;
        }
    }
    /**
     * Same routing as the other entry points: local SdkContext.resume() when single-process or
     * when this process handles calls, otherwise startHandler for the configured data source.
     */
    public void resume() {
        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config == null || SdkContext.getInstance().getContext() == null || config.getCpuExecutor() == null) {
            return;
        }
        if (!SdkContext.getInstance().isMultiProcess()) {
            SdkContext.getInstance().resume();
            return;
        }
        if (isNetworkAvailable(SdkContext.getInstance().getContext(), config)) {
            SdkContext.getInstance().resume();
        } else if (isMainThread()) {
            // On the main thread the cross-process ping is handed to the CPU executor, so it does
            // not run inline on that thread; config is captured by the anonymous task.
            config.getCpuExecutor().execute(new PriorityTask(StringDecoder.decode("", "")) {
                @Override
                public void run() {
                    ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                    startHandlerOn(ComponentDispatcher.this, config.getDataSource());
                }
            });
        } else {
            startHandler(config.getDataSource());
        }
    }
    /**
     * Static entry that forwards to the private startHandler; the executor tasks call it with
     * ComponentDispatcher.this.
     */
    public static void startHandlerOn(ComponentDispatcher provider, int dataSource) {
        provider.startHandler(dataSource);
    }
    /**
     * Data source 0 pings CacheNotifier and 1 pings CacheProvider. Other values do nothing; source
     * 2 never arrives here from resume, because isNetworkAvailable returns true for it once
     * context and config are non-null.
     */
    private void startHandler(int dataSource) {
        if (dataSource == 0) {
            CacheNotifier.ping();
        } else if (dataSource == 1) {
            CacheProvider.pingCache();
        }
    }
    /**
     * Mirrors resume: local SdkContext.flush() when handled here, otherwise stopHandler for the
     * data source, run on the CPU executor if called from the main thread.
     */
    public void flush() {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config == null || SdkContext.getInstance().getContext() == null || config.getCpuExecutor() == null) {
           return;
        }
        if (!SdkContext.getInstance().isMultiProcess()) {
            SdkContext.getInstance().flush();
            return;
        }
        if (isNetworkAvailable(SdkContext.getInstance().getContext(), config)) {
            SdkContext.getInstance().flush();
        } else if (isMainThread()) {
            config.getCpuExecutor().execute(new PriorityTask(StringDecoder.decode("", "")) {
                @Override
                public void run() {
                   stopHandlerOn(ComponentDispatcher.this, config.getDataSource());;
                }
            });
        } else {
            stopHandler(config.getDataSource());
        }
    }
    public static void stopHandlerOn(ComponentDispatcher provider, int dataSource) {
        provider.stopHandler(dataSource);
    }
    /**
     * Data source 0 calls CacheNotifier.pingCache, 1 calls CacheProvider.notifyCache, and any
     * other value does nothing.
     */
    private void stopHandler(int dataSource) {
        if (dataSource == 0) {
            CacheNotifier.pingCache();
        } else if (dataSource == 1) {
            CacheProvider.notifyCache();
        }
    }
    public void clear() {
    }
    public void enqueue(final Request request) {
        enqueueRequest(request);
    }
    /**
     * A null request is dropped silently, as is any request sent before init has stored a config,
     * context and CPU executor.
     */
    private void enqueueRequest(final Request request) {
        final ComponentConfig config = SdkContext.getInstance().getConfig();
        if (request == null || config == null || SdkContext.getInstance().getContext() == null || config.getCpuExecutor() == null) {
            return;
        }
        if (!SdkContext.getInstance().isMultiProcess()) {
            SdkContext.getInstance().enqueue(request);
            return;
        }
        boolean isSendProcess = isNetworkAvailable(SdkContext.getInstance().getContext(), config);
        // Reports the routing decision with the boolean appended, and the next report appends
        // whether this is the main thread.
        ReportHelper.reportPrimary(StringDecoder.decode("", "") + isSendProcess);
        if (isSendProcess) {
            SdkContext.getInstance().enqueue(request);
        } else {
            ReportHelper.reportPrimary(StringDecoder.decode("", "") + isMainThread());
            if (isMainThread()) {
                config.getCpuExecutor().execute(new PriorityTask(StringDecoder.decode("", "")) {
                    @Override
                    public void run() {
                        dispatchRequestOn(ComponentDispatcher.this, request, config.getDataSource());;
                    }
                });
            } else {
                dispatchRequest(request, config.getDataSource());
            }
        }
    }
    public static void dispatchRequestOn(ComponentDispatcher provider, Request request, int dataSource) {
        provider.dispatchRequest(request, dataSource);
    }
    /**
     * Data source 0 hands the request to CacheNotifier and 1 to CacheProvider; other values drop
     * it.
     */
    private void dispatchRequest(Request request, int dataSource) {
        if (dataSource == 0) {
            CacheNotifier.notifyRequest(request);
        } else if (dataSource == 1) {
            CacheProvider.notifyRequest(request);
        }
    }
    /**
     * Validation depends on the data source. Source 1 needs non-empty data, and source 0 also
     * needs a non-empty type. Any other source, such as 2, passes with no check on type or data.
     * Nothing is sent while uploads are disabled in the config. Only the local SdkContext path
     * receives extMetaData; the forwarded path carries type, data and b only.
     */
    public void uploadData(final String type, final List<String> data, final boolean b, final Map<String, String> extMetaData) {
        final ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config == null || SdkContext.getInstance().getContext() == null || config.getCpuExecutor() == null) {
            return;
        } else if (!config.isUploadEnabled()) {
            return;
        } else if (config.getDataSource() == 1) {
            if (data == null || data.isEmpty()) {
                return;
            }
        } else if (config.getDataSource() == 0) {
            if (TextUtils.isEmpty(type) || data == null || data.isEmpty()) {
                return;
            }
        }
        if (!SdkContext.getInstance().isMultiProcess()) {
            SdkContext.getInstance().uploadData(type, data, b, extMetaData);
            return;
        }
        if (!isNetworkAvailable(SdkContext.getInstance().getContext(), config)) {
             if (isMainThread()) {
                config.getCpuExecutor().execute(new PriorityTask(StringDecoder.decode("", "")) {
                    @Override
                    public void run() {
                        uploadDataOn(ComponentDispatcher.this, type, data, b, config.getDataSource());
                    }
                });
            } else {
                uploadDataNow(type, data, b, config.getDataSource());
            }
        } else {
            SdkContext.getInstance().uploadData(type, data, b, extMetaData);
        }
    }
    public static void uploadDataOn(ComponentDispatcher provider, String key, List data, boolean val2, int dataSource) {
        provider.uploadDataNow(key, data, val2, dataSource);
    }
    /**
     * Data source 0 goes to CacheNotifier.reportEvents and 1 to CacheProvider.reportEvents; other
     * values do nothing.
     */
    private void uploadDataNow(String key, List<String> data, boolean val2, int dataSource) {
        if (dataSource == 0) {
            CacheNotifier.reportEvents(key, data, val2);
        } else if (dataSource == 1) {
            CacheProvider.reportEvents(key, data, val2);
        }
    }
    /**
     * An empty key is rejected only for data source 0; with source 1 even a null key continues on
     * to SdkContext or CacheProvider.
     */
    public void removeKey(final String key) {
        final ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config == null || SdkContext.getInstance().getContext() == null || config.getCpuExecutor() == null) {
            return;
        } else if (!config.isUploadEnabled()) {
            return;
        } else if (config.getDataSource() == 0) {
            if (TextUtils.isEmpty(key)) {
                return;
            }

        }
        if (!SdkContext.getInstance().isMultiProcess()) {
            SdkContext.getInstance().removeKey(key);
            return;
        }
        if (!isNetworkAvailable(SdkContext.getInstance().getContext(), config)) {
            if (isMainThread()) {
                config.getCpuExecutor().execute(new PriorityTask(StringDecoder.decode("", "")) {
                    @Override
                    public void run() {
                        removeKeyOn(ComponentDispatcher.this, key, config.getDataSource());
                    }
                });
            } else {
                removeKeyNow(key, config.getDataSource());
            }
        } else {
            SdkContext.getInstance().removeKey(key);
        }
    }
    public static void removeKeyOn(ComponentDispatcher provider, String key, int dataSource) {
        provider.removeKeyNow(key, dataSource);
    }
    /**
     * Data source 0 goes to CacheNotifier.reportEvent and 1 to CacheProvider.reportEvent; other
     * values do nothing.
     */
    private void removeKeyNow(String key, int dataSource) {
        if (dataSource == 0) {
            CacheNotifier.reportEvent(key);
        } else if (dataSource == 1) {
            CacheProvider.reportEvent(key);
        }
    }
    /**
     * Compares thread identity with the main Looper's thread and does not consult the calling
     * thread's own Looper.
     */
    private boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
    /**
     * Known keys are loaded only in full mode. Off the main thread, where Looper.myLooper() may
     * even be null, they load inline. On the main thread the work goes to the config's CPU
     * executor. If that executor or config is null, no load happens at all.
     */
    private void dispatchInit(RequestParams params) {
        if (Looper.myLooper() != Looper.getMainLooper() && RequestReporter.isFullMode()) {
            RequestReporter.initKnownKeys();
        } else {
            ComponentConfig config = params.getConfig();
            if (config != null && RequestReporter.isFullMode()) {
                Executor executor = config.getCpuExecutor();
                if (executor != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            RequestReporter.initKnownKeys();
                        }
                    });
                }
            }
        }
    }
}
