// Stand-in for the ad SDK's dynamic-layout renderer (not published): one template as the ad's data delivers it.
package com.bytedance.sdk.component.adexpress.model;

public class CacheRecord {
    public String key;
    public String templateId;
    public String url;
    public String data;
    public String md5;
    public String version;
}
