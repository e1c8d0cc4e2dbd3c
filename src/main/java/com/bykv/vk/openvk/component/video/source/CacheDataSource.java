/*
 * Serves media bytes for one VideoTask through a VideoFileCache, as a MediaDataSource.
 * createDataSource builds a source and registers it in a static map keyed by cache file name, and
 * close releases the cache and removes that key. CacheDirManager reads the map while trimming so
 * it does not delete files in use. getSize asks the cache for the length once and keeps the
 * result.
 */
package com.bykv.vk.openvk.component.video.source;

import android.content.Context;
import android.media.MediaDataSource;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.cache.file.CacheSource;
import com.bykv.vk.openvk.component.video.cache.file.VideoFileCache;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

public class CacheDataSource extends MediaDataSource {
    private final CacheSource proxyCache;
    private final Context context;
    private final VideoTask videoInfo;
    /**
     * Keyed by cache file name; registering a second source with the same name replaces the first,
     * and closing either one removes the key.
     */
    public final static ConcurrentHashMap<String, CacheDataSource> instances = new ConcurrentHashMap<>();
    /**
     * Integer.MIN_VALUE means the length has not been fetched yet.
     */
    private long cachedSize = Integer.MIN_VALUE;

    public CacheDataSource(Context context, VideoTask videoTask) {
        this.context = context;
        this.videoInfo = videoTask;
        proxyCache = new VideoFileCache(context, videoTask);
    }

    public VideoTask getVideoInfo() {
        return videoInfo;
    }

    @Override
    public void close() throws IOException {
        VideoLog.infoArgs(StringDecoder.decode("",
                ""), StringDecoder.decode("", ""), videoInfo.getSourceUrl());
        if (proxyCache != null) {
            proxyCache.close();
        }
        // After removal the file is no longer protected from trimming.
        instances.remove(videoInfo.getCacheFileName());
    }

    @Override
    public long getSize() throws IOException {
        if (cachedSize == Integer.MIN_VALUE) {
            // Returning -1 leaves the field unset, so a later call tries again.
            if (context == null || TextUtils.isEmpty(videoInfo.getSourceUrl())) {
                return -1;
            }
            cachedSize = proxyCache.getLength();
            VideoLog.info(StringDecoder.decode("",
                    ""), StringDecoder.decode("", "") + cachedSize);
        }
        return cachedSize;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // The count from the cache is returned unchanged; only logging happens here.
        int read = proxyCache.read(position, buffer, offset, size);
        VideoLog.info(StringDecoder.decode("",
                ""), StringDecoder.decode("", "") + position
                + StringDecoder.decode("", "") + buffer.length
                + StringDecoder.decode("", "") + offset
                + StringDecoder.decode("", "") + read
                + StringDecoder.decode("", "") + Thread.currentThread());

        return read;
    }

    /**
     * Only this factory registers the source; using the constructor alone leaves its file
     * unprotected from trimming.
     */
    public static CacheDataSource createDataSource(Context context, VideoTask videoInfo) {
        CacheDataSource dataSource = new CacheDataSource(context, videoInfo);
        instances.put(videoInfo.getCacheFileName(), dataSource);
        return dataSource;
    }
}
