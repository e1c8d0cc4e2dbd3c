// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.RequestParams, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.ipc.provider;

public class RequestParams {
  public RequestParams() {}
  public com.bytedance.sdk.component.ipc.provider.ComponentConfig getConfig() { return null; }
  public Object getLogListener() { return null; }
  public Object getUploader() { return null; }
  public Object getMonitor() { return null; }
  public Object getAdapter() { return null; }
  public Object getInterceptor() { return null; }
  public Object getSettings() { return null; }
  public Object getDbConfig() { return null; }
  public Object getProcessMode() { return null; }
  public Object getCommonParams() { return null; }
  public java.util.List<com.bytedance.sdk.component.ipc.provider.model.Request> getPendingConfig() { return null; }
  public int getBatchDelay() { return 0; }
  public static class Builder {
    public Builder() {}
  }
}
