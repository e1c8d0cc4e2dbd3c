/*
 * Starts a preload by handing the task and callback to VideoCacheManager, then trims the cache
 * through CacheConfig; the trim runs as soon as that call returns, which can be before the
 * asynchronous download ends.
 */
package com.bykv.vk.openvk.component.video.cache.impl;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.preload.PreloadListener;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.config.CacheConfig;
import strings.StringDecoder;

public class PreloadStarter implements PreloadListener {

    @Override
    public void preload(Context context, VideoTask task, PreloadListener.PreloadCallback listener) {
        VideoCacheManager.preload(context, task, listener);

        VideoLog.infoDefaultTag(StringDecoder.decode("", ""));
        CacheConfig.trimCache();
    }

}
