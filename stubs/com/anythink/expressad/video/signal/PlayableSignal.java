// Stand-in for the AnyThink SDK's playable ad interface (the SDK is not served).
package com.anythink.expressad.video.signal;

import android.content.res.Configuration;

import com.anythink.expressad.foundation.model.Campaign;

public interface PlayableSignal {
    void install(Campaign campaign);

    void webviewshow();

    void orientation(Configuration newConfig);

    void readyStatus(int status);

    String getTitle();

    void handlerPlayableException(String exception);

    void toggleCloseBtn(int status);

    void setUrl(String url);

    void setData(String data);

    void notifyCloseBtn(int state);
}
