/*
 * Provides a minimal ComponentConfig for the component tests: it reports a single process, no
 * debug mode and an available network, and it returns text from encrypt and decrypt unchanged.
 * Logging and the enable and debug toggles do nothing.
 */
package tests.panglecomponents;

import android.content.Context;

import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.ResponseInfo;
import com.bytedance.sdk.component.ipc.provider.net.HttpConnection;

import java.util.concurrent.Executor;

/** The host's config for the event component's tests: one process, tasks and sends on the calling thread. */
class HostConfig implements ComponentConfig {
    @Override public boolean isDebugMode() { return false; }
    @Override public String getName() { return "test"; }
    @Override public String encrypt(String text) { return text; }
    @Override public String decrypt(String text) { return text; }
    @Override public boolean isMultiProcess() { return false; }
    @Override public ResponseInfo getNetworkHook() { return null; }
    @Override public boolean isNetworkAvailable(Context context) { return true; }
    @Override public String getUserAgent() { return "agent"; }
    /**
     * Each call returns a new ConfigCenter.
     */
    @Override public HttpConnection createCacheStrategy() { return new ConfigCenter(); }
    /**
     * Both executors run each task on the calling thread before execute returns, so tests see the
     * results without waiting.
     */
    @Override public Executor getNetExecutor() { return Runnable::run; }
    @Override public Executor getCpuExecutor() { return Runnable::run; }
    @Override public void reportLog(boolean success, int code, String message, String requestId, long duration) { }
    @Override public void setEnabled(boolean enabled) { }
    @Override public void resetDebugMode() { }
}
