// Stand-in for the ad SDK's playable bridge completion callback (com.bytedance.sdk.openadsdk.audio.CompletionCallback, not in the copy): told when the playable is ready (pangle-core).
package com.bytedance.sdk.openadsdk.audio;

public interface CompletionCallback {
    void onComplete();
}
