// Stand-in for the ad SDK's event-log core (not published): loads an event's data that was kept elsewhere, by its cache key.
package com.bytedance.sdk.component.ipc.provider.data.record;

import org.json.JSONObject;

public interface DataLoader {
    JSONObject load(String cacheKey);
}
