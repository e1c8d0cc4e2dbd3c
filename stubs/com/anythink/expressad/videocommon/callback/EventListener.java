// Stand-in for the AnyThink SDK's result listener interface (the SDK is not served).
package com.anythink.expressad.videocommon.callback;

public interface EventListener {
    void onResult(boolean success, String code, float effectTime);
}
