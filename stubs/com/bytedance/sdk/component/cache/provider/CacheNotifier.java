// Stand-in for the ad SDK's event-log core (not published): hands the calls of a process that does not send events to
// the one that does. Here every process sends its own events, so the calls go to this process's SdkContext.
package com.bytedance.sdk.component.cache.provider;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.data.Request;

import java.util.List;

public class CacheNotifier {
    public static void ping() {
        SdkContext.getInstance().resume();
    }

    public static void pingCache() {
        SdkContext.getInstance().flush();
    }

    public static void notifyRequest(Request request) {
        SdkContext.getInstance().enqueue(request);
    }

    public static void reportEvents(String key, List<String> urls, boolean withParams) {
        SdkContext.getInstance().uploadData(key, urls, withParams, null);
    }

    public static void reportEvent(String key) {
        SdkContext.getInstance().removeKey(key);
    }
}
