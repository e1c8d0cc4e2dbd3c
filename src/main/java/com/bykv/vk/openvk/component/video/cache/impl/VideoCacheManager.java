/*
 * Keeps at most one VideoCacheTask per cache file name in a static map and sends preload and
 * cancel requests to it. Both methods are synchronized on the class, so the lookup and insert in
 * preload cannot race with another preload or a cancel. A task removes itself through cancel when
 * it is found already cached, finishes or fails, so a later preload for the same name builds a
 * fresh task.
 */
package com.bykv.vk.openvk.component.video.cache.impl;

import android.content.Context;
import android.os.Build;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.preload.PreloadListener.PreloadCallback;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import strings.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

public class VideoCacheManager {
    public static final ConcurrentHashMap<String, VideoCacheTask> tasks = new ConcurrentHashMap<String, VideoCacheTask>();

    public static synchronized void preload(Context context, VideoTask config, PreloadCallback listener) {
        // A null task returns at once, and the callback is never invoked.
        if (config == null) {
            VideoLog.infoDefaultTag(StringDecoder.decode("", ""));
            return;
        }

        // Below Android M no task is created or run, so the callback gets no call at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            VideoCacheTask task = tasks.get(config.getCacheFileName());
            if (task == null) {
                task = new VideoCacheTask(context, config);
                tasks.put(config.getCacheFileName(), task);

                VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                        config.getMaxCacheSize(), config.getCacheFileName());
            }
            // A task that is already loading only queues this listener and shares the running
            // request.
            task.preload(listener);
        }
        VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                config.getMaxCacheSize(), config.getCacheFileName());

    }

    public static synchronized void cancel(VideoTask config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Removing before flagging means a preload that arrives later cannot find the
            // cancelled task.
            VideoCacheTask task = tasks.remove(config.getCacheFileName());
            if (task != null) {
                task.setCancelled(true);
            }

            VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                    config.getMaxCacheSize(), config.getCacheFileName());
        }
    }

}
