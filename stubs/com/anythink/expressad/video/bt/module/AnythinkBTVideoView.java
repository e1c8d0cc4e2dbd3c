// Stand-in for the AnyThink SDK's rewarded video player view (the SDK's player is not served): it
// keeps what the page sets (orientation, progress bar, close, mute and time buttons) and the play
// and mute state that the page's commands change; it draws no video.
package com.anythink.expressad.video.bt.module;

import android.content.Context;

public class AnythinkBTVideoView extends BTBaseView {
    private int orientation;
    private int progressBarState;
    private int showClose;
    private int showMute;
    private int showTime;
    private int mute;
    private boolean playing;
    private boolean prepared;

    public AnythinkBTVideoView(Context context) {
        super(context);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setProgressBarState(int progressBarState) {
        this.progressBarState = progressBarState;
    }

    public void setShowClose(int showClose) {
        this.showClose = showClose;
    }

    public void setShowMute(int showMute) {
        this.showMute = showMute;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void preLoadData() {
        prepared = campaign != null;
    }

    public void play() {
        playing = prepared;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = prepared;
    }

    public void stop() {
        playing = false;
    }

    public boolean playMute() {
        mute = 1;
        return prepared;
    }

    public boolean playUnMute() {
        mute = 2;
        return prepared;
    }

    /** 1 where muted, 2 where not. */
    public int getMute() {
        return mute;
    }

    public boolean isPlaying() {
        return playing;
    }
}
