// Stand-in for the ad SDK's image loader (not published): fetches a request over the network.
package com.bytedance.sdk.component.loader;

public interface NetworkClient {
    NetworkResponse execute(Request request);
}
