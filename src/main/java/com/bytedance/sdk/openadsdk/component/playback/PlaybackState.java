/*
 * Mutable holder for a player's volume and playback position; setVolume logs each new value before
 * storing it, and neither setter checks ranges.
 */
package com.bytedance.sdk.openadsdk.component.playback;

import com.bytedance.sdk.component.utils.Logger2;
import strings.StringDecoder;

/**
 * 播放progress
 */
public final class PlaybackState {
    private float volume;
    /**
     * Stays 0 until setProgress is called.
     */
    private long progress;


    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        Logger2.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") + volume + StringDecoder.decode("", ""));
        this.volume = volume;
    }


    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getProgress() {
        return progress;
    }


}
