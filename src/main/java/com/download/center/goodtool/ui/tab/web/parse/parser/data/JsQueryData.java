/*
 * Holds one parsed video entry that Gson reads, filling each field from the JSON key named in its
 * SerializedName annotation. Only the cover image, url and base url can be changed afterwards
 * through setters. Every other value stays as it was deserialized. Keys missing from the JSON
 * leave the strings null, isM3u8 false and the numeric fields at zero.
 */
package com.download.center.goodtool.ui.tab.web.parse.parser.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Because it implements Serializable, an instance can be written with Java object serialization as
 * well as read by Gson. Every field is a plain string or a primitive.
 */
public class JsQueryData implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;

    @SerializedName("thumbImage")
    private String thumbImage;

    @SerializedName("url")
    private String url;

    @SerializedName("baseUrl")
    private String baseUrl;

    @SerializedName("isM3u8")
    private boolean isM3u8;

    @SerializedName("web")
    private String web;

    /**
     * Nothing here converts duration or size, so their units are whatever the source JSON uses.
     */
    @SerializedName("duration")
    private long duration;

    @SerializedName("height")
    private int height;

    @SerializedName("size")
    private long size;

    /**
     * 获取视频描述
     */
    public final String getDescription() {
        return description;
    }

    /**
     * 获取视频封面图
     */
    public final String getThumbImage() {
        return thumbImage;
    }

    public final void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    /**
     * 获取视频地址
     */
    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }

    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * 是否m3u8视频
     */
    public final boolean isM3u8() {
        return isM3u8;
    }

    /**
     * 获取视频来源web
     */
    public final String getWeb() {
        return web;
    }

    /**
     * 获取视频时长
     */
    public final long getDuration() {
        return duration;
    }

    /**
     * 获取视频高度
     */
    public final int getHeight() {
        return height;
    }

    /**
     * 获取视频名称
     */
    public final String getName() {
        return name;
    }

    /**
     * 获取视频大小
     */
    public final long getSize() {
        return size;
    }
}
