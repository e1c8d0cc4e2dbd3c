/*
 * A default video signal: its lifecycle, state-change and back-press callbacks do nothing, and
 * getState always reports 0.
 */
package com.anythink.expressad.video.signal.defaults;

import android.content.res.Configuration;

import com.anythink.expressad.video.signal.VideoSignal;

import strings.StringDecoder;

public class DefaultVideoSignal implements VideoSignal {
    public static final String defaultActivityTag = StringDecoder.decode("","");

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        StringDecoder.decode("","");
        // newConfig must be non-null, because its field is read directly.
        int orientation = newConfig.orientation;
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * onDestroy, onStart and onStop are final, so subclasses can override the other callbacks but
     * not these three.
     */
    @Override
    public final void onDestroy() {

    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public void onBackPressed() {

    }
}
