/*
 * Runs on a worker thread after a video download succeeds. It unpacks the downloaded archive into
 * the entry's key directory, reports the download and unzip times, then refreshes the manager's
 * path cache and metadata cache for that entry. The temporary download file is deleted whatever
 * the outcome, and only after that is the caller told whether the unpack worked. When timing is
 * null, both reported durations are 0.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ZipUtils;
import strings.StringDecoder;

import java.io.File;

class CacheWriteTask extends NamedRunnable {
    public final VideoDownloadCallback parent;
    public final VideoCacheManager.LoadTiming timing;
    public final HttpResponse response;

    @Override
    public void run() {
        boolean success;
        try {
            try {
                if (timing != null) {
                    timing.setCopyStart(System.currentTimeMillis());
                }
                // If the unzip throws, control jumps to the outer catch, which reports code -704
                // and sets the result to failure.
                ZipUtils.unzip(response.getFile().getAbsolutePath(), parent.file.getAbsolutePath());
                if (timing != null) {
                    timing.setCopyEnd(System.currentTimeMillis());
                }
                // The duration runs from the preload start to the download end, while the copy
                // duration covers only the unzip; for example, copyStart 1000 and copyEnd 1250
                // give 250.
                long timeCost = timing != null ? timing.getDuration() : 0L;
                long copyCost = timing != null ? timing.getCopyDuration() : 0L;
                VideoReporter.reportPlayTiming(parent.model, timeCost, copyCost);
                success = true;
                parent.manager.recordAccessInternal(parent.file);
                // Errors while refreshing the caches are swallowed here, so they cannot turn a
                // finished unzip into a failure.
                try {
                    File videoDataDir0 = parent.manager.findEntryDir(parent.file);
                    if (videoDataDir0 != null && videoDataDir0.exists()) {
                        parent.manager.pathCache.put(parent.file.getName(), videoDataDir0.getAbsolutePath());
                    }
                    File targetFile = parent.manager.resolveIndexFile(videoDataDir0);
                    parent.manager.readJson(targetFile, true);
                } catch (Throwable ignored) {
                }
            } catch (Throwable e) {
                success = false;
                Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
                VideoReporter.reportPreloadError(parent.model, -704, e.getMessage());
            }
        } finally {
            try {
                // The temp file is removed on both success and failure, so downloads do not pile
                // up in the cache directory.
                response.getFile().delete();
            } catch (Throwable ignored) {
            }
        }
        // Runs after the finally block, so the caller is only told once the temp file is gone.
        parent.manager.notifyResult(parent.callback, success);
    }

    CacheWriteTask(VideoDownloadCallback videoDownloadCallback, String str, VideoCacheManager.LoadTiming loadTiming, HttpResponse httpResponse) {
        super(str);
        this.parent = videoDownloadCallback;
        this.timing = loadTiming;
        this.response = httpResponse;
    }
}
