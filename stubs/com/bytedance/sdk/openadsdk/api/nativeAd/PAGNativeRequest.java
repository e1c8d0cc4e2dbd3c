// Stand-in for Pangle's PAGNativeRequest (the Pangle SDK is not served).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeRequest {
}
