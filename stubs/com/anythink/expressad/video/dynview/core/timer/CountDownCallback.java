// Stand-in for the AnyThink SDK's countdown callback (the SDK is not served).
package com.anythink.expressad.video.dynview.core.timer;

public interface CountDownCallback {
    void onTick(long millisLeft);

    void onFinish();
}
