// Stand-in for the AnyThink SDK's download listener (the SDK is not served).
package com.anythink.expressad.videocommon.download;

public interface DownloadListener {
    void onDownloadSuccess(String url);

    void onDownloadError(String message, String url);
}
