// Stand-in for the AnyThink SDK's rewarded video show listener (the SDK is not served): the SDK's
// rewarded video API hands one in with a show.
package com.anythink.expressad.video.bt.module.listener;

public interface ShowListener {
    void onShowFail(String message);
}
