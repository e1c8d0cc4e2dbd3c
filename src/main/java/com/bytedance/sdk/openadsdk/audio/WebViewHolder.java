/*
 * Mutes and restores the music stream volume, remembering the pre-mute level so it can be put
 * back. Muting saves the current level in savedVolume and sets the stream to zero; unmuting
 * restores savedVolume, or a small default, then resets it to -1. Every applied change sets
 * volumeChanged, which consumeVolumeChange reads once.
 */
package com.bytedance.sdk.openadsdk.audio;

import android.content.Context;
import android.media.AudioManager;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;

import strings.StringDecoder;

public class WebViewHolder {
    private final AudioManager audioManager;
    private int savedVolume = -1;
    private boolean volumeChanged = false;

    public WebViewHolder(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
    }

    public int getSavedVolume() {
        return savedVolume;
    }

    /**
     * Read-and-clear, so each change is reported to only one caller.
     */
    public boolean consumeVolumeChange() {
        if (!volumeChanged) return false;
        volumeChanged = false;
        return true;
    }

    public void setSavedVolume(int level) {
        savedVolume = level;
    }

    public void setMuted(boolean muted) {
        adjustVolume(muted, false);
    }

    public void adjustVolume(boolean muted, boolean fullUnmuteFallback) {
        if (audioManager == null) return;

        int level = 0;
        int flags = 0;

        if (muted) {
            // A zero level is not saved, so a second mute keeps the earlier level.
            int cur = DeviceUtils.getCurrentVolume();
            if (cur != 0) {
                savedVolume = cur;
            }
            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            applyVolume(AudioManager.STREAM_MUSIC, level, flags);
            volumeChanged = true;
        } else {
            level = savedVolume;
            // No usable saved volume: fall back to a low default level and show the volume UI
            if (level == 0) {
                // Integer division: a max of 15 gives 1, a max of 30 gives 2, and a max below 15
                // gives 0.
                level = DeviceUtils.getMaxVolume() / 15;
                flags = AudioManager.FLAG_SHOW_UI;
            } else if (level == -1) {
                // Nothing is saved and setMuted passes false, so unmuting without a prior mute
                // changes nothing.
                if (!fullUnmuteFallback) return;
                level = DeviceUtils.getMaxVolume() / 15;
                flags = AudioManager.FLAG_SHOW_UI;
            }
            Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + level
                    + StringDecoder.decode("", "") + savedVolume);
            // Reset so that a repeated unmute takes the -1 branch.
            savedVolume = -1;
            applyVolume(AudioManager.STREAM_MUSIC, level, flags);
            volumeChanged = true;
        }
    }

    private void applyVolume(int streamType, int level, int flags) {
        try {
            audioManager.setStreamVolume(streamType, level, flags);
        } catch (Throwable ignored) {
        }
    }
}
