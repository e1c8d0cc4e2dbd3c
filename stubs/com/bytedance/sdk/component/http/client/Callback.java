// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: told of the outcome of an enqueued call.
package com.bytedance.sdk.component.http.client;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response2 response) throws IOException;
}
