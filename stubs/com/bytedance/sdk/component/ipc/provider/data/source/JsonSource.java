// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.data.source.JsonSource, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.ipc.provider.data.source;

public interface JsonSource {
  long getSequence();
  org.json.JSONObject getJsonFor(String p0);
  long getCreateTime();
  default java.util.Set<String> getBlockedEvents() { return null; }
}
