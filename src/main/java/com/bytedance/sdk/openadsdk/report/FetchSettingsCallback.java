/*
 * Receives the result of the settings request that FetchSettingsTask enqueues. On success it
 * stores the response body in the shared static SettingsConfig.cachedSettings, then asks the
 * task's tracker to send its report using the task's report type and event type. Because the body
 * is cached, later tasks skip the network and report at once. On failure it only logs.
 */
package com.bytedance.sdk.openadsdk.report;

import strings.Strings;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.net.request.AbstractCacheLoader;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;

import java.io.IOException;

class FetchSettingsCallback extends DownloadListener2 {

    private final FetchSettingsTask task;

    public FetchSettingsCallback(FetchSettingsTask fetchSettingsTask) {
        this.task = fetchSettingsTask;
    }

    @Override
    public void onResponse(AbstractCacheLoader loader, HttpResponse response) {
        try {
            // 保存配置到本地内存中
            SettingsConfig.cachedSettings = response.getBody();
            WebViewTracker.dispatchReport(task.tracker, task.reportType, task.type);
        } catch (Exception e) {
            // Any exception from caching or sending the report is logged and swallowed here, so it
            // never propagates back into the network layer.
            Logger2.logError(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""), e);
        }
    }

    @Override
    public void onFailure(AbstractCacheLoader loader, IOException e) {
        Logger2.logInfo(Strings.StringDecoder.get("", ""), e.toString());
    }

}
