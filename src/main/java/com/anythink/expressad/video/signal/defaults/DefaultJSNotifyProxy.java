/*
 * A default notification proxy with no visible effect. Its calls either do nothing or compute
 * strings that are dropped.
 */
package com.anythink.expressad.video.signal.defaults;

import com.anythink.expressad.video.module.AnythinkVideoView;
import com.anythink.expressad.video.signal.JSNotifyProxy;

import java.util.Objects;

import strings.StringDecoder;

public class DefaultJSNotifyProxy implements JSNotifyProxy {
    public static final String TAG = StringDecoder.decode("","");

    @Override
    public void onReady() {
    }

    @Override
    public void notifyState(AnythinkVideoView.VideoState videoState) {
        StringDecoder.decode("","");
        // videoState must be non-null, since toString is called on it directly and a null state
        // throws NullPointerException.
        videoState.toString();
    }

    @Override
    public void notifyProgress(int progress) {
    }

    @Override
    public void notifyError(int code, String message) {
        StringDecoder.decode("","");
        StringDecoder.decode("","");
    }

    @Override
    public void notifyLayout(int width, int height, int left, int top) {
    }

    @Override
    public void notifyObject(Object object) {
        StringDecoder.decode("","");
        // Objects.toString accepts a null object, unlike the direct call in notifyState.
        Objects.toString(object);
    }
}
