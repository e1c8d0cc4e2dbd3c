// Stand-in for the ad SDK's event-log core (not published): an event that builds its JSON when the log asks for it,
// with its sequence number and creation time; the log record loads it through DataLoader (pangle-core).
package com.bytedance.sdk.component.ipc.provider.data.source;

import com.bytedance.sdk.component.ipc.provider.data.record.DataLoader;

import org.json.JSONObject;

public interface JsonSource extends DataLoader {
  long getSequence();

  JSONObject getJsonFor(String key);

  long getCreateTime();

  @Override
  default JSONObject load(String cacheKey) {
    return getJsonFor(cacheKey);
  }
}
