// Stand-in for the ad SDK's event-log core (not published): what sends tracking URLs and retries the ones kept for later.
package com.bytedance.sdk.component.ipc.provider.dispatch;

import java.util.List;
import java.util.Map;

public interface Dispatcher {
    void dispatchAll(String key, List<String> urls, boolean withBusinessParam, Map<String, String> params);

    void scheduleLoad(String key);
}
