// Stand-in for the ad SDK's image loader core (not published): the host's HTTP client for image bytes (pangle-components).
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.network.HttpRequest;

public interface NetworkClient {
    NetworkResponse execute(HttpRequest request) throws Exception;
}
