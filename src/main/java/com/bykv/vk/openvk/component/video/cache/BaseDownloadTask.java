/*
 * Holds the shared state of one cache download that runs on a worker thread: source, database,
 * URL, cache path, request headers, host rotator and a state that leaves 0 (active) exactly once,
 * to 1 (cancelled) or 2 (complete). Subclasses call createRequest once per candidate host to build
 * and send an HTTP request carrying filtered headers, a range and per-host logger headers. During
 * the transfer they call updateProgress, which turns byte counts into a percentage and posts it to
 * the listener on the main thread. getType decides whether the task counts as local (1) or not
 * (0).
 */
package com.bykv.vk.openvk.component.video.cache;

import com.bykv.vk.openvk.component.video.database.CacheDatabase;
import com.bykv.vk.openvk.component.video.core.cache.exception.CancelledException;
import com.bykv.vk.openvk.component.video.core.cache.listener.ProgressListener;
import com.bykv.vk.openvk.component.video.net.response.AbstractResponse;
import com.bykv.vk.openvk.component.video.net.response.Fetcher;
import com.bykv.vk.openvk.component.video.net.response.HttpFetcher;
import com.bykv.vk.openvk.component.video.net.response.RequestMeta;
import com.bykv.vk.openvk.component.video.cache2.BaseCacheSource;
import com.bykv.vk.openvk.component.video.cache2.DiskFileCache;
import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import strings.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

abstract class BaseDownloadTask implements Runnable {
    /**
     * Static across all tasks, so each instance gets a distinct, increasing taskId starting at 1.
     */
    private static final AtomicLong idSource = new AtomicLong();
    public final CacheDatabase cache;
    public final AtomicInteger downloadedBytes = new AtomicInteger();
    public final AtomicLong elapsedMillis = new AtomicLong();
    public final long taskId = idSource.incrementAndGet();
    public volatile BaseCacheSource dispatcher;
    public volatile boolean paused = false;
    public ProgressListener listener;
    public volatile List<Manifest.Header2> headers;
    public volatile String path;
    public volatile Manifest config;
    public volatile HostRotator sourceSelector;
    /**
     * 0 active, 1 cancelled, 2 complete; both transitions use compareAndSet from 0, so whichever
     * of cancel or complete runs first wins and the other does nothing.
     */
    private final AtomicInteger state = new AtomicInteger(0);
    /**
     * Last posted percentage; starting at -1 lets a first report of 0% still be posted.
     */
    private int progress = -1;
    public volatile String url;

    public BaseDownloadTask(BaseCacheSource vkCacheDispatcher, CacheDatabase vkCacheOperator) {
        this.dispatcher = vkCacheDispatcher;
        this.cache = vkCacheOperator;
    }

    public void cancel() {
        this.state.compareAndSet(0, 1);
    }

    public void complete() {
        this.state.compareAndSet(0, 2);
    }

    /**
     * The config's flag takes precedence; without a config the type is 1 only when the dispatcher
     * is a DiskFileCache.
     */
    public int getType() {
        if (this.config != null) {
            return this.config.info.flag;
        }
        return this.dispatcher instanceof DiskFileCache ? 1 : 0;
    }

    public boolean isCancelled() {
        return this.state.get() == 1;
    }

    public boolean isComplete() {
        return this.state.get() == 2;
    }

    public boolean isLocalSource() {
        return getType() == 1;
    }

    public void throwIfCancelled() throws CancelledException {
        if (isCancelled()) {
            throw new CancelledException();
        }
    }

    /**
     * Empty hook called by subclasses on each failed attempt.
     */
    public void onFailure(Boolean bool, String str, Throwable th) {
    }

    /**
     * i is the start offset and rangeHint the limit passed to buildRangeValue; mode selects
     * request mode 4 when it matches a fixed name, otherwise mode stays 0.
     */
    public AbstractResponse createRequest(HostRotator.Candidate candidate, int i, int rangeHint, String mode) throws IOException {
        Fetcher vkHttpClient = new HttpFetcher();
        RequestMeta request = new RequestMeta();
        HashMap<String, String> headerMap = new HashMap<>();
        request.url = candidate.url;
        request.mode = 0;
        if (StringDecoder.decode("", "").equalsIgnoreCase(mode)) {
            request.mode = 4;
        }
        List<Manifest.Header2> list = this.headers;
        if (list != null && !list.isEmpty()) {
            for (Manifest.Header2 header : list) {
                // Headers whose key matches any of four fixed names are dropped; for duplicate
                // keys the later value wins in the map.
                if (!(StringDecoder.decode("", "").equalsIgnoreCase(header.key) || StringDecoder.decode("", "").equalsIgnoreCase(header.key) || StringDecoder.decode("", "").equalsIgnoreCase(header.key) || StringDecoder.decode("", "").equalsIgnoreCase(header.key))) {
                    headerMap.put(header.key, header.value);
                }
            }
        }
        String range = ProxyUtils.buildRangeValue(i, rangeHint);
        // Only added when buildRangeValue returns a value.
        if (range != null) {
            headerMap.put(StringDecoder.decode("", ""), range);
        }
        if (CacheConfig.autoPreload) {
            headerMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        VideoPreloader vkVideoPreloader = VideoPreloader.getInstance();
        ProxyServer vkVideoProxy = ProxyServer.getInstance();
        // Without a config the loggers come from the preloader's current and pending tasks; with
        // one, from the proxy's two callbacks, each resolved by candidate.index.
        boolean usePreloader = this.config == null;
        EventLogger primaryLogger = usePreloader ? vkVideoPreloader.getCurrentTask() : vkVideoProxy.getPrimaryCallback();
        EventLogger secondaryLogger = usePreloader ? vkVideoPreloader.getPendingTask() : vkVideoProxy.getSecondaryCallback();
        if (!(primaryLogger == null && secondaryLogger == null)) {
            if (primaryLogger != null) {
                request.primaryHeaders = primaryLogger.resolve(candidate.index);
            }
            if (secondaryLogger != null) {
                request.secondaryHeaders = secondaryLogger.resolve(candidate.index);
            }
        }
        request.headers = headerMap;
        // A paused task skips the fetch and returns null, clearing the flag so the next call sends
        // normally.
        if (this.paused) {
            this.paused = false;
            return null;
        }
        return vkHttpClient.fetch(request);
    }

    public void updateProgress(int i, int i2) {
        // i is the total size and i2 the bytes reached; a non-positive total or negative count
        // posts nothing.
        if (i > 0 && i2 >= 0) {
            int policy = CacheConfig.networkPolicy;
            int type = getType();
            // Posted only under network policy 1, or policy 2 for a local task.
            if (policy == 1 || (policy == 2 && type == 1)) {
                // For example total 2000 and 500 reached gives 25; an offset past the total is
                // capped at 100.
                int i3 = (int) ((((float) i2) / ((float) i)) * 100.0f);
                if (i3 > 100) {
                    i3 = 100;
                }
                // Under the lock only a strictly higher percentage is kept, so concurrent callers
                // never post an equal or lower value.
                synchronized (this) {
                    if (i3 <= this.progress)
                        return;
                    this.progress = i3;
                }
                ProxyUtils.postToMain(new Runnable() {

                    @Override
                    public void run() {
                        ProgressListener progressListener = BaseDownloadTask.this.listener;
                        if (progressListener != null) {
                            // Reads progress when the runnable executes, which may already be a
                            // later value than the one that queued it.
                            progressListener.onProgress(BaseDownloadTask.this.sourceSelector, BaseDownloadTask.this.progress);
                        }
                    }
                });
                return;
            }
            return;
        }
    }
}
