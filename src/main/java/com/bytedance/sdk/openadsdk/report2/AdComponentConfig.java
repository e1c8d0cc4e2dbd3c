/*
 * Supplies the settings the IPC batch component asks for: fixed flags (debug and test off, signing
 * and caching on, one retry), AES encryption with the app cipher key, hooks for network checks,
 * user agent and executors, and the remote provider used across processes. It also passes
 * component events on to the stats classes: reportLog records each request's result, and
 * setEnabled and resetDebugMode record control stats.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.crypto.CipherUtils;
import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.RemoteProvider;
import com.bytedance.sdk.component.ipc.provider.ResponseInfo;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.net.HttpConnection;
import com.bytedance.sdk.component.net.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AppKeys;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.log.LogStatsCallback;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.stats.ReportParams;
import com.bytedance.sdk.openadsdk.multipro.aidl.BinderPoolService;
import com.bytedance.sdk.openadsdk.multipro.provider.ProviderProxy;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.concurrent.Executor;

import strings.StringDecoder;

import org.json.JSONObject;

public class AdComponentConfig implements ComponentConfig {

    /**
     * Decoded once per instance and returned by getName.
     */
    private final String tag = StringDecoder.decode("",
            "");

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    /**
     * encrypt and decrypt both use the key from AppKeys, so text encrypted here decrypts only with
     * that same key.
     */
    @Override
    public String encrypt(String text) {
        return CipherUtils.encryptAes(text, AppKeys.getCipherKey());
    }

    @Override
    public String decrypt(String text) {
        return CipherUtils.decryptAes(text, AppKeys.getCipherKey());
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public boolean isSignEnabled() {
        return true;
    }

    @Override
    public String getUserAgent() {
        return AdUtils.getUserAgent();
    }

    /**
     * Returns null for every event, so no event is turned into a Request here.
     */
    @Override
    public Request parseEvent(JSONObject event) {
        return null;
    }

    /**
     * Synchronized on this config, so concurrent callers fetch the remote service one at a time.
     */
    @Override
    public RemoteProvider getAdapterConfig() {
        synchronized (this) {
            return ProviderProxy.getRemoteService(AppContext.getContext());
        }
    }

    @Override
    public boolean isMultiProcess() {
        return BinderPoolService.multiProcess;
    }

    @Override
    public ResponseInfo getNetworkHook() {
        return null;
    }

    @Override
    public int getRetryCount() {
        return 1;
    }

    @Override
    public boolean isCacheEnabled() {
        return true;
    }

    @Override
    public boolean isHttpsOnly() {
        return false;
    }

    /**
     * Builds a new ConfigCenter on every call instead of sharing one.
     */
    @Override
    public HttpConnection createCacheStrategy() {
        return new ConfigCenter();
    }

    @Override
    public Executor getCpuExecutor() {
        return ThreadUtils.cpuExecutor();
    }

    @Override
    public Executor getNetExecutor() {
        return ThreadUtils.ioExecutor();
    }

    /**
     * Records the result in AdStatsReporter right away, then dispatches a stats event whose
     * content is built later in getLogStats. The ext JSON always holds success and requestId. Code
     * and message are added only on failure, and putOpt skips a null message.
     */
    @Override
    public void reportLog(final boolean success, final int code, final String message, final String requestId, final long duration) {
        AdStatsReporter.recordRequest(AdStatsReporter.adStatsType2, success, code, duration);
        AdStatsManager.dispatchStats(StringDecoder
                .decode("", ""),false, new LogStatsCallback() {
            @Nullable
            @Override
            public LogStats getLogStats() throws Exception {
                JSONObject extJson = new JSONObject();
                extJson.put(StringDecoder.decode("", ""), success);
                extJson.put(StringDecoder.decode("", ""), requestId);
                if (!success){
                    extJson.put(StringDecoder.decode("",""), code);
                    extJson.putOpt(StringDecoder.decode("", ""), message);
                }
                return ReportParams.newInstance()
                        .setRequestId(StringDecoder.decode("", ""))
                        .setExt(extJson.toString());
            }
        });
    }

    /**
     * Only records the flag as an outcome under ctrlStatsType2.
     */
    @Override
    public void setEnabled(boolean enabled) {
        AdStatsReporter.recordOutcome(AdStatsReporter.ctrlStatsType2, enabled);
    }

    /**
     * Only counts the call under ctrlStatsType2.
     */
    @Override
    public void resetDebugMode() {
        AdStatsReporter.recordCount(AdStatsReporter.ctrlStatsType2);
    }
}
