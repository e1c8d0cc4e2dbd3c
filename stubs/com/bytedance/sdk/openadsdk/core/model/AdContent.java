// Stand-in for the ad SDK's creative data (com.bytedance.sdk.openadsdk.core.model.AdContent): the creative's id and
// where it leads (an app's package, a URL) (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdContent {
    public String id;
    public String openUrl;
    public String packageName;
    public String targetUrl;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getOpenUrl() { return openUrl; }

    public String getPackageName() { return packageName; }

    public String getTargetUrl() { return targetUrl; }
}
