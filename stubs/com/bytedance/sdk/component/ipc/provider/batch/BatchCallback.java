// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.batch.BatchCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.ipc.provider.batch;

public class BatchCallback {
  public BatchCallback() {}
  public void onComplete(java.util.List<com.bytedance.sdk.component.dispatch.thread.ResponseItem> p0) {}
}
