/*
 * A default playable signal. install and orientation compute and drop string forms of their
 * arguments, the other callbacks ignore their input, and getTitle returns a decoded constant.
 */
package com.anythink.expressad.video.signal.defaults;

import android.content.res.Configuration;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.video.signal.PlayableSignal;

import java.util.Objects;

import strings.StringDecoder;

public class DefaultPlayableSignal implements PlayableSignal {
    /**
     * Assigned once in the static block, when the class is initialized.
     */
    public static final String defaultPlaceholder;

    static {
        defaultPlaceholder = StringDecoder.decode("","");
    }

    @Override
    public void install(Campaign campaign) {
        StringDecoder.decode("","");
        // Objects.toString accepts null, so a null campaign does not throw here.
        Objects.toString(campaign);
    }

    @Override
    public void webviewshow() {
    }

    @Override
    public void orientation(Configuration newConfig) {
        StringDecoder.decode("","");
        Objects.toString(newConfig);
    }

    @Override
    public void readyStatus(int status) {
    }

    @Override
    public String getTitle() {
        // Decoded again on each call rather than read from the static field.
        return StringDecoder.decode("","");
    }

    @Override
    public void handlerPlayableException(String exception) {
    }

    @Override
    public void toggleCloseBtn(int status) {
    }

    @Override
    public void setUrl(String url) {
    }

    @Override
    public void setData(String data) {
    }

    @Override
    public void notifyCloseBtn(int state) {
    }
}
