// Stand-in for the ad SDK's request result callback (com.bytedance.sdk.openadsdk.audio.ResultCallback) that the copy's
// RequestHandler hands the ad controller (pangle-core).
package com.bytedance.sdk.openadsdk.audio;

public class ResultCallback {
}
