// Stand-in for the ad SDK's extra request parameters (com.bytedance.sdk.openadsdk.core.model.AdRequestParams, not in
// the copy): the native loader sends none (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdRequestParams {
}
