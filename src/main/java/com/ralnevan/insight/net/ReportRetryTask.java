/*
 * Retries fetching remote config, which RuntimeInfo then applies, on the shared looper thread.
 * scheduleRetry arms a budget of 40 and posts retryTask; each run attempts a send when the network
 * is connected and reposts itself while the budget stays positive. sendPendingReports spends the
 * budget and sets it to 0 once config is applied or the file cache loads, which ends the loop.
 */
package com.ralnevan.insight.net;

import androidx.annotation.Nullable;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashEntityBuilder;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util.DebugLog;
import com.ralnevan.insight.util.NetworkUtils;
import com.ralnevan.insight.util.ProcessUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class ReportRetryTask {

    private static Runnable retryTask = new Runnable() {
        @Override
        public void run() {

            if (NetworkUtils.isNetworkConnected(InsightCore.getContext())) {
                sendNow();
            }

            // Reschedule while retries remain; the main process retries more often
            if (getRetryCount() > 0) {
                TaskExecutor.getLooperThread().postDelayed(getRetryTask(),
                        ProcessUtils.isMainProcess(InsightCore.getContext()) ? 15000 : 60000);
            }
        }
    };

    /**
     * Remaining retry budget; a positive value keeps retryTask reposting, and only scheduleRetry
     * raises it.
     */
    private static int retryCount = 0;

    public static boolean isUploading() {
        return false;
    }

    public static void reset() {
    }

    public static void scheduleRetry() {
        retryCount = 40;
        TaskExecutor.getLooperThread().post(retryTask);
    }

    /**
     * Loads the file timestamp cache unless it is already loading, then sends only when online and
     * the cache reports that a refresh is due.
     */
    public static void trySend() {
        if (!FileTimestampCache.isLoading()) {
            FileTimestampCache.loadCache();
        }

        if (NetworkUtils.isNetworkConnected(InsightCore.getContext()) && FileTimestampCache.needsRefresh(false)) {
            sendPendingReports();
        }
    }

    public static void sendNow() {
        sendPendingReports();
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static Runnable getRetryTask() {
        return retryTask;
    }

    @Nullable
    private static byte[] requestConfig() {
        try {
            return ConnectionInfo.postData(InsightCore.getConfig().getConfigUrl(), null, CrashEntityBuilder.buildDefaultHeader().toString().getBytes());
        } catch (Throwable e) {
            DebugLog.logError(e);
        }
        return null;
    }

    /**
     * Synchronized so overlapping callers run one at a time.
     */
    private synchronized static void sendPendingReports() {
        if (retryCount > 0) {
            retryCount--;
        }
        DebugLog.logValue(StringDecoder.decode("", ""));
        if (ProcessUtils.isMainProcess(InsightCore.getContext())) {

            JSONArray rids = null;
            try {
                byte[] bytes = requestConfig();
                if (bytes != null) {
                    JSONObject config = new JSONObject(new String(bytes));
                    rids = config.optJSONArray(StringDecoder.decode("", ""));
                }
            } catch (Throwable e) {
                DebugLog.logMessageWithError(StringDecoder.decode("", ""), e);
            }
            DebugLog.logValue(StringDecoder.decode("", "") + rids);
            if (rids == null) {
                // A failed fetch costs 11 in total with the decrement above: from 40 the budget
                // goes to 29, 18, 7, then -4, so four connected failures end the loop.
                retryCount -= 10;
                return;
            }

            RuntimeInfo.applyConfig(rids, true);

        } else {
            // Other processes skip the request and count as done once the cache has loaded.
            FileTimestampCache.loadCache();
            if (!FileTimestampCache.isLoaded()) {
                return;
            }
        }

        retryCount = 0;
    }
}
