// Stand-in for the ad SDK's volume listener (com.bytedance.sdk.openadsdk.jsbridge.VolumeChangeListener, not in the copy): told when the volume of the device changes (pangle-core).
package com.bytedance.sdk.openadsdk.jsbridge;

public interface VolumeChangeListener {
    void onVolumeChanged(int volume);
}
