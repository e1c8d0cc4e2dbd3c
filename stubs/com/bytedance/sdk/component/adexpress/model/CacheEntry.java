// Stand-in for the ad SDK's dynamic-layout renderer (not published): one row of the template database.
package com.bytedance.sdk.component.adexpress.model;

public class CacheEntry {
    private String scope;
    private String templateId;
    private String data;
    private String url;
    private String md5;
    private String version;
    private Long createTime;
    private Long lastAccessTime;

    /** The entry's name, as the ad's texts fall back on it: its template id. */
    public String getName() {
        return templateId;
    }

    public CacheEntry setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public CacheEntry setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public CacheEntry setData(String data) {
        this.data = data;
        return this;
    }

    public CacheEntry setUrl(String url) {
        this.url = url;
        return this;
    }

    public CacheEntry setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public CacheEntry setVersion(String version) {
        this.version = version;
        return this;
    }

    public CacheEntry setCreateTime(Long createTime) {
        this.createTime = createTime;
        return this;
    }

    public CacheEntry setLastAccessTime(Long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
