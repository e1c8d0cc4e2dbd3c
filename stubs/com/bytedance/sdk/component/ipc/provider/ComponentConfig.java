// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.ComponentConfig, which this copy lacks: only the members its callers use (pangle-core; the defaults, the members AdComponentConfig implements that the retry dispatcher calls, and ConfigCenter, the HTTP connection, pangle-components).
package com.bytedance.sdk.component.ipc.provider;

import android.content.Context;

import com.bytedance.sdk.component.ipc.provider.net.HttpConnection;
import com.bytedance.sdk.component.ipc.provider.net.HttpResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public interface ComponentConfig {
  boolean isDebugMode();
  String getName();
  String encrypt(String p0);
  String decrypt(String p0);
  boolean isMultiProcess();
  com.bytedance.sdk.component.ipc.provider.ResponseInfo getNetworkHook();
  // The members below are those the first commit's AdComponentConfig implements.
  boolean isNetworkAvailable(Context context);
  String getUserAgent();
  HttpConnection createCacheStrategy();
  Executor getNetExecutor();
  Executor getCpuExecutor();
  void reportLog(boolean success, int code, String message, String requestId, long duration);
  void setEnabled(boolean enabled);
  void resetDebugMode();
  // The members below are the rest of those AdComponentConfig implements; nothing in the build calls them.
  default boolean isTestMode() { return false; }
  default boolean isSignEnabled() { return false; }
  default com.bytedance.sdk.component.ipc.provider.data.Request parseEvent(org.json.JSONObject event) { return null; }
  default RemoteProvider getAdapterConfig() { return null; }
  default int getRetryCount() { return 0; }
  default boolean isCacheEnabled() { return false; }
  default boolean isHttpsOnly() { return false; }
  /** 0: the retry dispatcher fills the time and key placeholders of a URL. */
  default int getUrlMode() { return 0; }
  /** Which process sends the events: 0 and 1 hand them on through the notifier or the provider, 2 sends them here. */
  default int getDataSource() { return 0; }
  /** Whether this is the process that sends the events. */
  default boolean isSendProcess() { return true; }
  default boolean isUploadEnabled() { return isEnabled(); }
  /** The same as isDebugMode(). */
  default boolean isDebugEnabled() { return isDebugMode(); }
  /** The host's logger; none by default. */
  default Object getLogger() { return null; }
  /** 0: this process sends, 1: another process sends, 2: both. */
  default int getMode() { return isMultiProcess() ? 1 : 0; }
  default boolean isCollecting() { return isDebugMode(); }
  default boolean isEnabled() { return true; }
  default boolean isVerbose() { return isDebugMode(); }
  /** The config's name. */
  default String getValue() { return getName(); }
  /** The same as getNetworkHook(). */
  default ResponseInfo getResponseInfo() { return getNetworkHook(); }
  /** The HTTP connection a config hands the retry dispatcher: a GET over HttpURLConnection. */
  public static class ConfigCenter implements HttpConnection {
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String url;

    public ConfigCenter() {}

    @Override
    public void addHeader(String name, String value) {
      if (name != null && !name.isEmpty() && value != null) {
        headers.put(name, value);
      }
    }

    @Override
    public void setUrl(String url) {
      this.url = url;
    }

    @Override
    public HttpResponse execute() throws IOException {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      try {
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        for (Map.Entry<String, String> header : headers.entrySet()) {
          connection.setRequestProperty(header.getKey(), header.getValue());
        }
        return new HttpResponse(connection.getResponseCode(), connection.getResponseMessage());
      } finally {
        connection.disconnect();
      }
    }
  }
}
