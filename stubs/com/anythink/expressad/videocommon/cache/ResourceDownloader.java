// Stand-in for the AnyThink SDK's resource downloader callback holder (the SDK is not served).
package com.anythink.expressad.videocommon.cache;

public final class ResourceDownloader {
    private ResourceDownloader() {
    }

    public interface DownloadCallback {
        void onFailed(String downloadInfo, String errorMessage);

        /** Returns true to stop the download. */
        boolean onProgress(int percentage, long downloadedSize, long totalSize);
    }
}
