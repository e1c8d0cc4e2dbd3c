// Stand-in for the ad SDK's link helper (com.bytedance.sdk.openadsdk.utils.LinkUtils, not in the copy): adds the common parameters to a URL; the SDK parameter names are not known, so none is added (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class LinkUtils {
    public static String appendCommonParams(String url) {
        return url;
    }
}
