// Stand-in for the AnyThink SDK's video downloader (the SDK is not served): fetches a url into its
// cache file on a worker thread, resuming from the bytes already there, and reports progress
// until the callback asks it to stop.
package com.anythink.expressad.videocommon.cache;

import com.anythink.core.common.record.ResourceDetailManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class AdUnitDetailAdapter {
    private final String url;
    private ResourceDownloader.DownloadCallback callback;

    public AdUnitDetailAdapter(String url, int progressThreshold, int maxConnections) {
        this.url = url;
    }

    public void setCallback(ResourceDownloader.DownloadCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new Thread(this::download).start();
    }

    public void resume() {
        start();
    }

    private void download() {
        File file = new File(CachePathHelper.resolvePath(url));
        long existing = file.length();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                callback.onFailed(url, "http " + code);
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long downloaded = append ? existing : 0;
            long total = downloaded + connection.getContentLengthLong();
            ResourceDetailManager.getInstance().putTotalLength(url, total);
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    int percentage = total > 0 ? (int) (downloaded * 100 / total) : 0;
                    if (callback.onProgress(percentage, downloaded, total)) {
                        return;
                    }
                }
            }
            callback.onProgress(100, downloaded, downloaded);
        } catch (Exception e) {
            callback.onFailed(url, String.valueOf(e.getMessage()));
        }
    }
}
