// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.audio.AudioListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.audio;

public interface AudioListener {
}
