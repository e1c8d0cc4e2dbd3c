// Stand-in for the ad SDK's image loader (not published): the result of a network fetch.
package com.bytedance.sdk.component.loader;

import java.util.Map;

public interface NetworkResponse {
    int getCode();

    Object getData();

    String getErrorMessage();

    Map<String, String> getHeaders();
}
