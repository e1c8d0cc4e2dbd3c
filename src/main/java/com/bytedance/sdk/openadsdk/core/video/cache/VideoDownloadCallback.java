/*
 * Receives the outcome of one preload download. On both paths it first removes the URL from the
 * manager's pending set and the ad's timing entry, so a later preload can try again. A successful
 * response with an existing file stamps the end time and hands the unpacking to CacheWriteTask on
 * another thread, and that task notifies the caller. Any other outcome reports an error and
 * notifies failure directly.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.net.request.AbstractCacheLoader;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.StringDecoder;

import java.io.File;
import java.io.IOException;

class VideoDownloadCallback extends DownloadListener2 {
    public final String url;
    public final AdModel model;
    /**
     * The key directory that the archive is unpacked into.
     */
    public final File file;
    public final VideoCacheManager.ResultCallback callback;

    public final VideoCacheManager manager;

    @Override
    public void onSuccess(AbstractCacheLoader loader, HttpResponse response) {
        manager.pendingUrls.remove(url);
        VideoCacheManager.LoadTiming timing = manager.timings.remove(model);
        if (timing != null) {
            timing.setEndTime(System.currentTimeMillis());
        }
        if (response.isSuccess() && response.getFile() != null && response.getFile().exists()) {
            Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // The caller is not notified here; CacheWriteTask does that once the unzip ends.
            ThreadUtils.postRunnable(new CacheWriteTask(this, StringDecoder.decode("", ""), timing, response));
            return;
        }
        // A zero status code is reported as -700, the same code onFailure uses for IO errors.
        int errorCode = response.getCode() != 0 ? response.getCode() : -700;
        VideoReporter.reportPreloadError(model, errorCode, null);
        Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        manager.notifyResult(callback, false);
    }

    @Override
    public void onFailure(AbstractCacheLoader loader, IOException e) {
        manager.pendingUrls.remove(url);
        manager.timings.remove(model);
        String msg = e.getMessage();
        VideoReporter.reportPreloadError(model, -700, msg);
        manager.notifyResult(callback, false);
        Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    VideoDownloadCallback(VideoCacheManager manager, String str, AdModel adModel, File file, VideoCacheManager.ResultCallback resultCallback) {
        this.manager = manager;
        this.url = str;
        this.model = adModel;
        this.file = file;
        this.callback = resultCallback;
    }
}
