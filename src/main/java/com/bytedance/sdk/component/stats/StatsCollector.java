/*
 * Keeps many thread-safe long counters for requests, payloads, cache use, connections, timings and
 * media, and turns them into one flat JSON report. Callers get a counter's live AtomicLong from
 * its getter and update it themselves; recordRequest is the only method here that changes two
 * counters in one step. buildReport reads the counters, divides three totals by their matching
 * counts to get averages, and adds values taken from SdkContext and ComponentMetrics. resetAll
 * sets the counters back to zero, and nothing in this class calls it, so the caller decides when
 * to reset relative to reporting.
 */
package com.bytedance.sdk.component.stats;

import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.ResponseInfo;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.metrics.ComponentMetrics;
import strings.StringDecoder;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

/**
 * Each instance owns its own counters; they start at zero and change only through the getters,
 * recordRequest or resetAll.
 */
public class StatsCollector {

    /**
     * Sum of the cost times passed to recordRequest; buildReport divides it by requestCount to get
     * an average.
     */
    private AtomicLong totalDuration = new AtomicLong(0L);

    private AtomicLong requestCount = new AtomicLong(0L);

    /**
     * Running total divided by payloadCount in buildReport; the caller must add to both so the
     * average stays meaningful.
     */
    private AtomicLong totalPayloadBytes = new AtomicLong(0L);

    private AtomicLong payloadCount = new AtomicLong(0L);

    private AtomicLong cacheHitCount = new AtomicLong(0L);

    private AtomicLong cacheMissCount = new AtomicLong(0L);

    private AtomicLong networkErrorCount = new AtomicLong(0L);

    private AtomicLong retryCount = new AtomicLong(0L);

    private AtomicLong timeoutCount = new AtomicLong(0L);

    private AtomicLong successCount = new AtomicLong(0L);

    private AtomicLong firstByteTime = new AtomicLong(0L);

    /**
     * Unlike the other counters, this one is not cleared by resetAll, so it keeps growing across
     * resets.
     */
    private AtomicLong connectionCount = new AtomicLong(0L);

    private AtomicLong dnsTime = new AtomicLong(0L);

    private AtomicLong sslTime = new AtomicLong(0L);

    private AtomicLong queueCount = new AtomicLong(0L);

    private AtomicLong activeCount = new AtomicLong(0L);

    /**
     * Read through getQueueWaitTotal2, not getQueueWaitTotal; buildReport divides it by
     * queueCount.
     */
    private AtomicLong queueWaitTotal = new AtomicLong(0L);

    /**
     * Divided by activeCount in buildReport to give an average, in the same way as queueWaitTotal.
     */
    private AtomicLong activeTimeTotal = new AtomicLong(0L);

    private AtomicLong prefetchCount = new AtomicLong(0L);

    private AtomicLong redirectCount = new AtomicLong(0L);

    private AtomicLong downloadBytes = new AtomicLong(0L);

    private AtomicLong reconnectCount = new AtomicLong(0L);

    private AtomicLong fetchCount = new AtomicLong(0L);

    private AtomicLong cancelCount = new AtomicLong(0L);

    private AtomicLong abortCount = new AtomicLong(0L);

    private AtomicLong pauseCount = new AtomicLong(0L);

    private AtomicLong hitBytes = new AtomicLong(0L);

    private AtomicLong sentBytes = new AtomicLong(0L);

    private AtomicLong receivedBytes = new AtomicLong(0L);

    private AtomicLong peakBytes = new AtomicLong(0L);

    private AtomicLong pendingRequests = new AtomicLong(0L);

    private AtomicLong idleCount = new AtomicLong(0L);

    private AtomicLong throttleCount = new AtomicLong(0L);

    private AtomicLong mediaBytes = new AtomicLong(0L);

    private AtomicLong mediaCount = new AtomicLong(0L);

    private AtomicLong mediaTime = new AtomicLong(0L);

    private AtomicLong mediaErrors = new AtomicLong(0L);

    private AtomicLong keepAliveCount = new AtomicLong(0L);

    private AtomicLong sessionCount = new AtomicLong(0L);

    private AtomicLong streamCount = new AtomicLong(0L);

    private AtomicLong frameCount = new AtomicLong(0L);

    private AtomicLong handshakeCount = new AtomicLong(0L);

    private AtomicLong proxyCount = new AtomicLong(0L);

    private AtomicLong retryWaitTime = new AtomicLong(0L);

    private AtomicLong lastErrorCode = new AtomicLong(0L);

    private AtomicLong rebufferCount = new AtomicLong(0L);

    private AtomicLong jitterTime = new AtomicLong(0L);

    private AtomicLong latencyTotal = new AtomicLong(0L);

    private AtomicLong stallCount = new AtomicLong(0L);

    private AtomicLong seekCount = new AtomicLong(0L);

    private AtomicLong bufferCount = new AtomicLong(0L);

    private AtomicLong chunkCount = new AtomicLong(0L);

    private AtomicLong bodyBytes = new AtomicLong(0L);

    private AtomicLong headerBytes = new AtomicLong(0L);

    private AtomicLong resetCount = new AtomicLong(0L);

    private AtomicLong connectTime = new AtomicLong(0L);

    private AtomicLong httpErrorCount = new AtomicLong(0L);

    private AtomicLong pendingCount = new AtomicLong(0L);

    /**
     * Exposed through getQueueWaitTotal, despite that method's name.
     */
    private AtomicLong pendingTotal = new AtomicLong(0L);

    // Resets every counter except the connection count
    public synchronized void resetAll() {
        // Each counter is cleared with its own set call, so this is not atomic for readers: a
        // buildReport running at the same time, which holds no lock, can see some counters already
        // zeroed and others not.
        getTotalPayloadBytes().set(0L);
        getQueueCount().set(0L);
        getActiveCount().set(0L);
        getSslTime().set(0L);
        getActiveTimeTotal().set(0L);
        // getQueueWaitTotal2 returns queueWaitTotal, while the later getQueueWaitTotal call clears
        // pendingTotal, so both fields end up reset.
        getQueueWaitTotal2().set(0L);
        getDnsTime().set(0L);
        getFirstByteTime().set(0L);
        getNetworkErrorCount().set(0L);
        getTotalDuration().set(0L);
        getCacheHitCount().set(0L);
        getTimeoutCount().set(0L);
        getCacheMissCount().set(0L);
        getSuccessCount().set(0L);
        getPayloadCount().set(0L);
        getRequestCount().set(0L);
        getRetryCount().set(0L);
        getPrefetchCount().set(0L);
        getRedirectCount().set(0L);
        getDownloadBytes().set(0L);
        getReconnectCount().set(0L);
        getFetchCount().set(0L);
        getCancelCount().set(0L);
        getAbortCount().set(0L);
        getPauseCount().set(0L);
        getHitBytes().set(0L);
        getSentBytes().set(0L);
        getReceivedBytes().set(0L);
        getPeakBytes().set(0L);
        getPendingRequests().set(0L);
        getIdleCount().set(0L);
        getThrottleCount().set(0L);
        getMediaBytes().set(0L);
        getMediaCount().set(0L);
        getMediaTime().set(0L);
        getMediaErrors().set(0L);
        getRebufferCount().set(0L);
        getKeepAliveCount().set(0L);
        getSessionCount().set(0L);
        getStreamCount().set(0L);
        getFrameCount().set(0L);
        getHandshakeCount().set(0L);
        getProxyCount().set(0L);
        getRetryWaitTime().set(0L);
        getLastErrorCode().set(0L);
        getLatencyTotal().set(0L);
        getJitterTime().set(0L);
        getSeekCount().set(0L);
        getBufferCount().set(0L);
        getStallCount().set(0L);
        getChunkCount().set(0L);
        getBodyBytes().set(0L);
        getHeaderBytes().set(0L);
        getConnectTime().set(0L);
        getResetCount().set(0L);
        getHttpErrorCount().set(0L);
        getPendingCount().set(0L);
        getQueueWaitTotal().set(0L);
        // modeSwitchCount is cleared here even though buildReport never reads it.
        getModeSwitchCount().set(0L);
    }

    /**
     * Every getter hands back the shared AtomicLong itself, not a copy, so callers increment or
     * add to it directly and the change shows in the next report.
     */
    public AtomicLong getQueueWaitTotal() {
        return pendingTotal;
    }

    public AtomicLong getPendingCount() {
        return pendingCount;
    }

    /**
     * Synchronized on the same lock as resetAll, so a reset cannot run between the two updates and
     * leave a duration without its request count.
     */
    public synchronized void recordRequest(long costTime) {
        totalDuration.getAndAdd(costTime);
        requestCount.incrementAndGet();
    }

    /**
     * Builds the report from the current counter values without taking the lock, so the values are
     * a best-effort snapshot rather than one consistent instant. executionTime is written as
     * passed, and the keys come from StringDecoder.decode.
     */
    public JSONObject buildReport(long executionTime) {
        JSONObject result = new JSONObject();
        long divisor;

        try {
            // Each count is read once into a local so that the divisor and the value reported next
            // to it agree even if another thread changes the counter in between.
            long requests = getRequestCount().get();
            // A zero count is replaced by 1 before the float division, because dividing by zero
            // would give NaN or infinity. Example: a total of 900 over 3 requests reports 300.0;
            // with 0 requests the raw total is reported, which is 0 after a reset.
            result.put(StringDecoder.decode("", ""),
                    (float) getTotalDuration().get() / (requests == 0 ? 1 : requests));
            result.put(StringDecoder.decode("", ""), requests);

            // Same zero-guarded average as above: 4096 payload bytes over 4 responses gives
            // 1024.0.
            long responses = getPayloadCount().get();
            result.put(StringDecoder.decode("", ""),
                    (float) getTotalPayloadBytes().get() / (responses == 0 ? 1 : responses));
            result.put(StringDecoder.decode("", ""), responses);

            // The caller-supplied execution time goes in unchanged; it does not come from any
            // counter.
            result.put(StringDecoder.decode("", ""), executionTime);
            // Read directly from the field rather than through getConnectionCount; the value is
            // the same AtomicLong either way.
            result.put(StringDecoder.decode("", ""), connectionCount.get());
            result.put(StringDecoder.decode("", ""), getCacheHitCount().get());
            result.put(StringDecoder.decode("", ""), getCacheMissCount().get());
            result.put(StringDecoder.decode("", ""), getNetworkErrorCount().get());
            result.put(StringDecoder.decode("", ""), getTimeoutCount().get());
            result.put(StringDecoder.decode("", ""), getSuccessCount().get());

            // The first-byte, retry and DNS values are read into locals and then reported, with
            // DNS written before retry.
            long firstByte = getFirstByteTime().get();
            result.put(StringDecoder.decode("", ""), firstByte);
            long retry = getRetryCount().get();
            long dns = getDnsTime().get();
            result.put(StringDecoder.decode("", ""), dns);
            result.put(StringDecoder.decode("", ""), retry);
            result.put(StringDecoder.decode("", ""), getPrefetchCount().get());
            result.put(StringDecoder.decode("", ""), getRedirectCount().get());
            result.put(StringDecoder.decode("", ""), getDownloadBytes().get());
            result.put(StringDecoder.decode("", ""), getReconnectCount().get());
            result.put(StringDecoder.decode("", ""), getFetchCount().get());
            result.put(StringDecoder.decode("", ""), getCancelCount().get());
            result.put(StringDecoder.decode("", ""), getAbortCount().get());
            result.put(StringDecoder.decode("", ""), getPauseCount().get());
            result.put(StringDecoder.decode("", ""), getHitBytes().get());

            // The queue and active counts are used twice, as the divisors of the two averages
            // below and as reported values of their own, so they are read once up front.
            long queueWait;
            queueWait = getQueueCount().get();
            long active = getActiveCount().get();
            // The divisor variable is reused for both averages. With a queue wait total of 500 and
            // a queue count of 5 this gives 100.0, and with a count of 0 the raw total is used.
            result.put(StringDecoder.decode("", ""),
                    (float) getQueueWaitTotal2().get() / ((divisor = queueWait) == 0 ? 1 : divisor));
            result.put(StringDecoder.decode("", ""),
                    (float) getActiveTimeTotal().get() / ((divisor = active) == 0 ? 1 : divisor));
            result.put(StringDecoder.decode("", ""), getSslTime().get());
            result.put(StringDecoder.decode("", ""), queueWait);
            result.put(StringDecoder.decode("", ""), active);

            // Adds SdkContext's current state to the report, taken from the singleton at the
            // moment the report is built.
            result.put(StringDecoder.decode("", ""), SdkContext.getInstance().getState());

            result.put(StringDecoder.decode("", ""), getRebufferCount().get());
            result.put(StringDecoder.decode("", ""), getJitterTime().get());
            result.put(StringDecoder.decode("", ""), getLatencyTotal().get());
            result.put(StringDecoder.decode("", ""), getStallCount().get());
            result.put(StringDecoder.decode("", ""), getSeekCount().get());
            result.put(StringDecoder.decode("", ""), getBufferCount().get());
            result.put(StringDecoder.decode("", ""), getChunkCount().get());
            result.put(StringDecoder.decode("", ""), getBodyBytes().get());
            // Reports how many entries the shared ComponentMetrics tracker holds, not the entries
            // themselves.
            result.put(StringDecoder.decode("", ""),
                    ComponentMetrics.tracker.getEntries().size());
            result.put(StringDecoder.decode("", ""), getHeaderBytes().get());
            result.put(StringDecoder.decode("", ""), getResetCount().get());
            result.put(StringDecoder.decode("", ""), getConnectTime().get());
            result.put(StringDecoder.decode("", ""), getHttpErrorCount().get());
            result.put(StringDecoder.decode("", ""), getPendingCount().get());
            // Static ComponentMetrics fields are reported as they stand; this class never updates
            // them.
            result.put(StringDecoder.decode("", ""), ComponentMetrics.primaryCount);
            result.put(StringDecoder.decode("", ""), ComponentMetrics.secondaryCount);
            result.put(StringDecoder.decode("", ""), getQueueWaitTotal().get());

            // The config is fetched once so that the null check and the later reads all use the
            // same object.
            ComponentConfig siteController = SdkContext.getInstance().getConfig();
            if (siteController != null) {
                // Written whenever a config exists, whether or not it is enabled.
                result.put(StringDecoder.decode("", ""), siteController.getValue());
                ResponseInfo mediaController = siteController.getResponseInfo();
                // The response code is added only when the config has a ResponseInfo, so the key
                // is missing from the report when there is none.
                if (mediaController != null) {
                    result.put(StringDecoder.decode("", ""), mediaController.getCode());
                }
                // The traffic, media, session and error counters after this point are reported
                // only while the config is enabled. They go on counting while it is disabled, so
                // the first enabled report includes everything collected since the last reset.
                if (siteController.isEnabled()) {
                    result.put(StringDecoder.decode("", ""), getSentBytes().get());
                    result.put(StringDecoder.decode("", ""), getReceivedBytes().get());
                    result.put(StringDecoder.decode("", ""), getPeakBytes().get());
                    result.put(StringDecoder.decode("", ""), getPendingRequests().get());
                    result.put(StringDecoder.decode("", ""), getIdleCount().get());
                    result.put(StringDecoder.decode("", ""), getThrottleCount().get());
                    result.put(StringDecoder.decode("", ""), getMediaBytes().get());
                    result.put(StringDecoder.decode("", ""), getMediaCount().get());
                    result.put(StringDecoder.decode("", ""), getMediaTime().get());
                    result.put(StringDecoder.decode("", ""), getMediaErrors().get());
                    result.put(StringDecoder.decode("", ""), getKeepAliveCount().get());
                    result.put(StringDecoder.decode("", ""), getSessionCount().get());
                    result.put(StringDecoder.decode("", ""), getStreamCount().get());
                    result.put(StringDecoder.decode("", ""), getFrameCount().get());
                    result.put(StringDecoder.decode("", ""), getHandshakeCount()
                            .get());
                    result.put(StringDecoder.decode("", ""), getProxyCount().get());
                    result.put(StringDecoder.decode("", ""), getRetryWaitTime().get());
                    result.put(StringDecoder.decode("", ""), getLastErrorCode().get());
                }
            }
        } catch (Exception e) {
            // Any exception, for example from a JSON put or from the SdkContext or
            // ComponentMetrics calls, stops filling the report. The stack trace is printed and the
            // partly built object is still returned.
            e.printStackTrace();
        }

        // Never null: on failure the caller gets whatever keys were added before the exception.
        return result;
    }

    public AtomicLong getPendingRequests() {
        return pendingRequests;
    }

    public AtomicLong getPeakBytes() {
        return peakBytes;
    }

    public AtomicLong getThrottleCount() {
        return throttleCount;
    }

    public AtomicLong getIdleCount() {
        return idleCount;
    }

    public AtomicLong getSentBytes() {
        return sentBytes;
    }

    public AtomicLong getReceivedBytes() {
        return receivedBytes;
    }

    public AtomicLong getHitBytes() {
        return hitBytes;
    }

    public AtomicLong getPauseCount() {
        return pauseCount;
    }

    public AtomicLong getAbortCount() {
        return abortCount;
    }

    public AtomicLong getCancelCount() {
        return cancelCount;
    }

    public AtomicLong getFetchCount() {
        return fetchCount;
    }

    public AtomicLong getReconnectCount() {
        return reconnectCount;
    }

    /**
     * The only getter for a counter that resetAll leaves alone; buildReport reads the field
     * itself.
     */
    public AtomicLong getConnectionCount() {
        return connectionCount;
    }

    public AtomicLong getDownloadBytes() {
        return downloadBytes;
    }

    public AtomicLong getRedirectCount() {
        return redirectCount;
    }

    public AtomicLong getRetryCount() {
        return retryCount;
    }

    public AtomicLong getPayloadCount() {
        return payloadCount;
    }

    public AtomicLong getRequestCount() {
        return requestCount;
    }

    public AtomicLong getSuccessCount() {
        return successCount;
    }

    public AtomicLong getPrefetchCount() {
        return prefetchCount;
    }

    public AtomicLong getTotalDuration() {
        return totalDuration;
    }

    public AtomicLong getTotalPayloadBytes() {
        return totalPayloadBytes;
    }

    public AtomicLong getCacheHitCount() {
        return cacheHitCount;
    }

    public AtomicLong getCacheMissCount() {
        return cacheMissCount;
    }

    public AtomicLong getNetworkErrorCount() {
        return networkErrorCount;
    }

    /**
     * Final, unlike the other counters, but used the same way through its getter; resetAll clears
     * it.
     */
    private final AtomicLong modeSwitchCount = new AtomicLong(0L);

    public AtomicLong getModeSwitchCount() {
        return modeSwitchCount;
    }

    public AtomicLong getTimeoutCount() {
        return timeoutCount;
    }

    public AtomicLong getFirstByteTime() {
        return firstByteTime;
    }

    public AtomicLong getDnsTime() {
        return dnsTime;
    }

    public AtomicLong getSslTime() {
        return sslTime;
    }

    public AtomicLong getQueueCount() {
        return queueCount;
    }

    public AtomicLong getActiveCount() {
        return activeCount;
    }

    /**
     * Returns queueWaitTotal, the total that buildReport averages over queueCount. The similarly
     * named getQueueWaitTotal returns pendingTotal instead.
     */
    public AtomicLong getQueueWaitTotal2() {
        return queueWaitTotal;
    }

    public AtomicLong getActiveTimeTotal() {
        return activeTimeTotal;
    }

    public AtomicLong getHttpErrorCount() {
        return httpErrorCount;
    }

    public AtomicLong getResetCount() {
        return resetCount;
    }

    public AtomicLong getConnectTime() {
        return connectTime;
    }

    public AtomicLong getHeaderBytes() {
        return headerBytes;
    }

    public AtomicLong getBodyBytes() {
        return bodyBytes;
    }

    public AtomicLong getChunkCount() {
        return chunkCount;
    }

    public AtomicLong getStallCount() {
        return stallCount;
    }

    public AtomicLong getSeekCount() {
        return seekCount;
    }

    public AtomicLong getBufferCount() {
        return bufferCount;
    }

    public AtomicLong getJitterTime() {
        return jitterTime;
    }

    public AtomicLong getLatencyTotal() {
        return latencyTotal;
    }

    public AtomicLong getHandshakeCount() {
        return handshakeCount;
    }

    public AtomicLong getProxyCount() {
        return proxyCount;
    }

    public AtomicLong getRetryWaitTime() {
        return retryWaitTime;
    }

    public AtomicLong getLastErrorCode() {
        return lastErrorCode;
    }

    public AtomicLong getKeepAliveCount() {
        return keepAliveCount;
    }

    public AtomicLong getSessionCount() {
        return sessionCount;
    }

    public AtomicLong getStreamCount() {
        return streamCount;
    }

    public AtomicLong getFrameCount() {
        return frameCount;
    }

    public AtomicLong getRebufferCount() {
        return rebufferCount;
    }

    public AtomicLong getMediaBytes() {
        return mediaBytes;
    }

    public AtomicLong getMediaCount() {
        return mediaCount;
    }

    public AtomicLong getMediaTime() {
        return mediaTime;
    }

    public AtomicLong getMediaErrors() {
        return mediaErrors;
    }
}
