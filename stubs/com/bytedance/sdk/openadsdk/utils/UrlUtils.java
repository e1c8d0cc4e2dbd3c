// Stand-in for the ad SDK's URL checks (com.bytedance.sdk.openadsdk.utils.UrlUtils, not in the copy): a URL is valid when it is http(s) (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class UrlUtils {
    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
