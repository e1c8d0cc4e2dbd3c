// Stand-in for the ad SDK's key holder (com.bytedance.sdk.openadsdk.core.AdKeyHolder): the key its cached index files
// are encrypted with, which the SDK's start sets; the SDK's own key is not known, so none until one is set (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdKeyHolder {
    public static String key;

    public static String getKey() {
        return key;
    }
}
