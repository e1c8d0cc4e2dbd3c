// Stand-in for the AnyThink SDK's video screen lifecycle interface (the SDK is not served).
package com.anythink.expressad.video.signal;

import android.content.res.Configuration;

public interface VideoSignal {
    void onConfigurationChanged(Configuration newConfig);

    void onStateChanged(int state);

    void onResume();

    void onPause();

    void onDestroy();

    int getState();

    void onCreate();

    void onStart();

    void onStop();

    void onBackPressed();
}
