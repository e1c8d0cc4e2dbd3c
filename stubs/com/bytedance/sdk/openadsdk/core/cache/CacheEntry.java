// Stand-in for the ad SDK's template cache entry (com.bytedance.sdk.openadsdk.core.cache.CacheEntry): one cached
// template: its cache key, its version (zone), the template text, where it came from and when it was last used
// (pangle-core).
package com.bytedance.sdk.openadsdk.core.cache;

public class CacheEntry {
    private String id;
    private String zoneId;
    private String html;
    private String templateUrl;
    private Long time;

    public CacheEntry setId(String id) {
        this.id = id;
        return this;
    }

    public CacheEntry setZoneId(String zoneId) {
        this.zoneId = zoneId;
        return this;
    }

    public CacheEntry setHtml(String html) {
        this.html = html;
        return this;
    }

    public CacheEntry setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
        return this;
    }

    public CacheEntry setTime(Long time) {
        this.time = time;
        return this;
    }

    public String getId() {
        return id;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getHtml() {
        return html;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public Long getTime() {
        return time;
    }
}
