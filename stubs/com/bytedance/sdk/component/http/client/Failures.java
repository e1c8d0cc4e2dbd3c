// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: an interceptor, told of each response and failure.
package com.bytedance.sdk.component.http.client;

public interface Failures {
    void onResponse(Request request, Response2 response);

    void onFailure(Request request, Exception error);
}
