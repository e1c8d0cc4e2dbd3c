// Stand-in for the AnyThink SDK's dynamic view life cycle listener (the SDK is not served).
package com.anythink.expressad.video.dynview.listener;

public interface ViewListener {
    void onStop();

    void onPause();

    void onResume();
}
