// Stand-in for the AnyThink SDK's campaign download listener (the SDK is not served).
package com.anythink.expressad.videocommon.callback;

public interface DownloadListener2 {
    void onFinish(String url);

    void onFail(String message, String url);
}
