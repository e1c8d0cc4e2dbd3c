// Stand-in for the ad SDK's dynamic-layout renderer (not published): the template settings that its host hands in.
package com.bytedance.sdk.component.adexpress.sdk.core;

import com.bytedance.sdk.component.net.request.UrlRequest;

public interface SettingsConfig {
    UrlRequest newUrlRequest();

    int getMaxTemplateCount();

    String getDefaultScope();

    int getWebViewPoolSize();
}
