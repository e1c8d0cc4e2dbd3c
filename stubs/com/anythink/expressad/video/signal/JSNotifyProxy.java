// Stand-in for the AnyThink SDK's video-to-page notifier interface (the SDK is not served): what
// the player tells an ad page about its state.
package com.anythink.expressad.video.signal;

import com.anythink.expressad.video.module.AnythinkVideoView;

public interface JSNotifyProxy {
    void onReady();

    void notifyState(AnythinkVideoView.VideoState videoState);

    void notifyProgress(int progress);

    void notifyError(int code, String message);

    void notifyLayout(int width, int height, int left, int top);

    void notifyObject(Object object);
}
