// Stand-in for the ad SDK's audio state listener (com.bytedance.sdk.openadsdk.audio.AudioListener, not in the copy): told when the volume of the device changes (pangle-core).
package com.bytedance.sdk.openadsdk.audio;

public interface AudioListener {
    void onAudioStatusChanged(int volume);
}
