// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.batch.BatchProcessor, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.ipc.provider.batch;

public interface BatchProcessor {
  void process(java.util.List<com.bytedance.sdk.component.ipc.provider.model.Request> p0, com.bytedance.sdk.component.ipc.provider.batch.BatchCallback p1);
}
