/*
 * Holds the settings of one video source (address, cache location and file name, size, duration,
 * dimensions, volume, play mode, retry count and concurrency) and turns them into a JSONObject.
 * Two getters fill in derived values. The cache file name falls back to a digest of url and is
 * then stored. The cache size limit is given a default and capped by totalBytes. Setters store
 * values as given, except concurrency, which is clamped to a range.
 */
package com.bykv.vk.openvk.component.video.api.model;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.util.DigestUtil;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Description: 视频配置类
 */
public class VideoConfig {

    /**
     * 视频类型
     */
    private int cacheType;
    /**
     * 清晰度
     */
    private int quality;
    /**
     * 音量
     */
    private float volume = -1f;
    /**
     * 缓冲次数
     */
    private int bufferCount = 0;
    private int stallCount = 0;
    /**
     * 视频aspectRatio
     */
    private double aspectRatio;
    /**
     * 视频duration
     */
    private double duration;
    /**
     * 视频url
     */
    private String url;
    /**
     * Kept apart from url: toJson writes both, and the cache file name is derived from url, not
     * from this field.
     */
    private String sourceUrl;
    /**
     * 视频封面
     */
    private String coverUrl;
    /**
     * 视频唯一标识
     */
    private String videoId;
    /**
     * 视频缓存路径
     */
    private String localPath;
    /**
     * 缓存文件名称
     */
    private String cacheFileName;

    /**
     * 播放模式
     */
    private int playMode = 0;
    /**
     * 缓存文件的最大值
     */
    private int maxCacheSize = 307200;
    /**
     * 视频的真实大小
     */
    private long totalBytes;

    private int videoWidth;
    private int videoHeight;
    /**
     * Zero, the default, makes isNoRetry report true.
     */
    private int retryCount = 0;
    /**
     * Starts at 1, the lower bound that setConcurrency enforces.
     */
    private int concurrency = 1;

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getQuality() {
        return quality;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public double getDuration() {
        return duration;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    public float getVolume() {
        return volume;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Filled in lazily. The first call made while the name is empty stores
     * DigestUtil.hexDigest(url) in cacheFileName, so later calls and toJson return that stored
     * name even if url changes afterwards. A non-empty name passed to setCacheFileName is returned
     * as is.
     */
    public String getCacheFileName() {
        if (TextUtils.isEmpty(cacheFileName)) {
            cacheFileName = DigestUtil.hexDigest(url);
        }
        return cacheFileName;
    }

    /**
     * A negative stored limit is reset to 300 * 1024 (307200, the field's default), and the reset
     * is kept. The result is then capped by totalBytes: with the default limit and totalBytes
     * 100000 it returns 100000, and while totalBytes is still 0 it returns 0. The int cast only
     * happens when totalBytes is below an int value, so it cannot overflow.
     */
    public int getMaxCacheSize() {
        if (maxCacheSize < 0) {
            maxCacheSize = 300 * 1024;
        }
        // 缓存文件最大值不能大于视频的真实大小
        if (maxCacheSize > totalBytes) {
            return (int) totalBytes;
        }
        return maxCacheSize;
    }

    /**
     * Each getter's value goes under a key produced by StringDecoder.decode. Building the object
     * can update fields, because getCacheFileName and getMaxCacheSize store what they derive. Any
     * exception thrown by put is swallowed, so the caller gets whatever entries were added before
     * it.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), getCacheType());
            json.put(StringDecoder.decode("", ""), getLocalPath());
            json.put(StringDecoder.decode("", ""), getQuality());
            json.put(StringDecoder.decode("", ""), getSourceUrl());
            json.put(StringDecoder.decode("", ""), getCacheFileName());
            json.put(StringDecoder.decode("", ""), getVideoId());
            json.put(StringDecoder.decode("", ""), getTotalBytes());
            json.put(StringDecoder.decode("", ""), getDuration());
            json.put(StringDecoder.decode("", ""), getUrl());
            json.put(StringDecoder.decode("", ""), getCoverUrl());
            json.put(StringDecoder.decode("", ""), getBufferCount());
            json.put(StringDecoder.decode("", ""), getStallCount());
            json.put(StringDecoder.decode("", ""), getVideoWidth());
            json.put(StringDecoder.decode("", ""), getMaxCacheSize());
            json.put(StringDecoder.decode("", ""), getRetryCount());
            json.put(StringDecoder.decode("", ""), getPlayMode());
            json.put(StringDecoder.decode("", ""), getVideoHeight());
            json.put(StringDecoder.decode("", ""), getConcurrency());
            json.put(StringDecoder.decode("", ""), getVolume());
            // Only a positive ratio is written; zero, the unset default, leaves the key out.
            if (getAspectRatio() > 0) {
                json.put(StringDecoder.decode("", ""), getAspectRatio());
            }
        } catch (Exception ignore) {
        }
        return json;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setCacheType(int cacheType) {
        this.cacheType = cacheType;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCacheFileName(String cacheFileName) {
        this.cacheFileName = cacheFileName;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setStallCount(int stallCount) {
        this.stallCount = stallCount;
    }

    /**
     * Clamps to the range 1 to 4: 0 becomes 1, 3 stays 3, 9 becomes 4.
     */
    public void setConcurrency(int concurrency) {
        this.concurrency = Math.min(4, Math.max(1, concurrency));
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * Stored unchecked; a negative value is corrected only when getMaxCacheSize is next called.
     */
    public void setMaxCacheSize(int maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUrl() {
        return url;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getPlayMode() {
        return playMode;
    }

    public int getBufferCount() {
        return bufferCount;
    }

    public int getStallCount() {
        return stallCount;
    }

    /**
     * Only playMode 1 counts as autoplay; the default 0 and any other value do not.
     */
    public boolean isAutoPlay() {
        return playMode == 1;
    }

    /**
     * True only when retryCount is exactly 0, its default.
     */
    public boolean isNoRetry() {
        return retryCount == 0;
    }

    public int getConcurrency() {
        return concurrency;
    }

}
