// Stand-in for the AnyThink SDK's download progress callback (the SDK is not served).
package com.anythink.expressad.videocommon.cache;

public interface ProgressCallback {
    void onProgress(long downloadedBytes, int state);
}
