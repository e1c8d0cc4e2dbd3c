// Stand-in for the ad SDK's settings and network layer (not published): the debug interceptor of the request client: logs each response and failure
// of its settings slot.
package com.bytedance.sdk.component.config;

import com.bytedance.sdk.component.http.client.Failures;
import com.bytedance.sdk.component.http.client.Request;
import com.bytedance.sdk.component.http.client.Response2;
import com.bytedance.sdk.component.utils.Logger;

public class RetryPolicy implements Failures {
    private volatile int configId;

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    @Override
    public void onResponse(Request request, Response2 response) {
        Logger.debug("net", configId, " ", request.getUrl(), " ", response.code());
    }

    @Override
    public void onFailure(Request request, Exception error) {
        Logger.debug("net", configId, " ", request.getUrl(), " ", error);
    }
}
