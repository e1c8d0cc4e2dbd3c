/*
 * Describes one video load job: its url, timeouts, buffering and progress state, and two
 * VideoConfig objects. Most size, volume, url and file-name getters pick one config through
 * isLocalPlayable. They use the cache config when it qualifies, otherwise the base config, and
 * return a fixed fallback value when the base config is null. isLocalPlayable depends on the
 * global mode from SdkContext, so the same getter can read from different configs if that mode
 * changes. A map, accessed through synchronized methods, holds arbitrary extras.
 */
package com.bykv.vk.openvk.component.video.api.model;

import android.os.Build;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.SdkContext;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Description: video model class
 */
public class VideoTask implements Serializable {

    private VideoConfig baseConfig;
    private VideoConfig cacheConfig;
    private String url;
    private String cacheDir;
    public String title;
    public int state;
    public int priority;
    private int bitrate;
    private String checksumValue;
    /**
     * Fixed at 200 * 1024 (204800); setChecksum writes checksumValue instead.
     */
    private int checksum = 200 * 1024;
    private int bufferSize;
    private long loadedBytes;
    private boolean preloaded;
    private boolean finished;
    private int readBytes = 0;
    private int writeBytes = 0;
    private int playType = 0;
    private int sourceKind = 0;
    /**
     * Public, but getExtra and putExtra lock on this task while touching it; direct access to the
     * map skips that lock.
     */
    public final HashMap<String, Object> extras = new HashMap<>();
    /**
     * The connect, read and write timeouts all start at 10 * 1000 (10000).
     */
    private int connectTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;
    private int writeTimeout = 10 * 1000;
    private int retryTimes = 0;
    private JSONObject extraJson = new JSONObject();

    /**
     * earlyConfig becomes baseConfig. curTaskType is kept as sourceKind, and only the value 1 lets
     * isLocalPlayable choose cacheConfig.
     */
    public VideoTask(String url, VideoConfig earlyConfig, VideoConfig cacheConfig, int playType, int curTaskType) {
        this.url = url;
        baseConfig = earlyConfig;
        this.cacheConfig = cacheConfig;
        this.playType = playType;
        this.sourceKind = curTaskType;
    }

    /**
     * Reads an int from extraJson under a decoded key, giving 0 when the key is missing or not
     * numeric.
     */
    public int getExtraValue() {
        return extraJson.optInt(StringDecoder.decode("", ""), 0);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Each config's getMaxCacheSize caps the limit at its own totalBytes; without a base config
     * the limit is 0.
     */
    public int getMaxCacheSize() {
        if (isLocalPlayable()) {
            return cacheConfig.getMaxCacheSize();
        }
        return baseConfig != null ? baseConfig.getMaxCacheSize() : 0;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public synchronized Object getExtra(String key) {
        return extras.get(key);
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getLoadedBytes() {
        return loadedBytes;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public long getTotalBytes() {
        if (isLocalPlayable()) {
            return cacheConfig.getTotalBytes();
        }
        return baseConfig != null ? baseConfig.getTotalBytes() : 0;
    }

    /**
     * A missing base config counts as no retry.
     */
    public boolean isNoRetry() {
        if (isLocalPlayable()) {
            return cacheConfig.isNoRetry();
        }
        return baseConfig != null ? baseConfig.isNoRetry() : true;
    }

    /**
     * Needs sourceKind 1 and a cache config with a non-empty url. In SdkContext mode 2 the answer
     * then depends only on the device being API 26 or newer, and playType is ignored. In any other
     * mode it is true only for playType 1. Example: mode 2 on API 24 with playType 1 gives false.
     */
    public boolean isLocalPlayable() {
        if (sourceKind == 1 && cacheConfig != null &&
                !TextUtils.isEmpty(cacheConfig.getUrl())) {
            return SdkContext.getMode() == 2 ? Build.VERSION.SDK_INT >= 26 :
                    playType == 1;
        }
        return false;
    }

    public float getVolume() {
        if (isLocalPlayable()) {
            return cacheConfig.getVolume();
        }
        return baseConfig != null ? baseConfig.getVolume() : -1f;
    }

    /**
     * Returns the chosen config's url field, not its sourceUrl field, or null when there is no
     * base config.
     */
    public String getSourceUrl() {
        if (isLocalPlayable()) {
            return cacheConfig.getUrl();
        }
        return baseConfig != null ? baseConfig.getUrl() : null;
    }

    /**
     * Delegating here can make the chosen config fill in and store a derived name, as
     * VideoConfig.getCacheFileName does on its first call.
     */
    public String getCacheFileName() {
        if (isLocalPlayable()) {
            return cacheConfig.getCacheFileName();
        }
        return baseConfig != null ? baseConfig.getCacheFileName() : null;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public synchronized void putExtra(String key, Object obj) {
        extras.put(key, obj);
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setChecksum(String checksumValue) {
        this.checksumValue = checksumValue;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setLoadedBytes(long loadedLength) {
        this.loadedBytes = loadedLength;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public int getPlayType() {
        return playType;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public VideoConfig getBaseConfig() {
        return baseConfig;
    }

    public VideoConfig getCacheConfig() {
        return cacheConfig;
    }

}
