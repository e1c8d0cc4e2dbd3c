/*
 * A named runnable that makes sure the settings body is available before a tracker report is sent.
 * run first asks the current SettingsConfig whether the event type is allowed. If
 * SettingsConfig.cachedSettings is already filled, it reports straight away. Otherwise it requests
 * settingsUrl and hands the response to FetchSettingsCallback, which caches the body and
 * dispatches the same report. The fields are public so the callback can read the tracker, report
 * type and event type back from this task.
 */
package com.bytedance.sdk.openadsdk.report;

import strings.Strings;
import android.text.TextUtils;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.net.request.UrlRequest;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.imageloader.ImageLoaderManager;

import java.util.HashMap;

class FetchSettingsTask extends NamedRunnable {

    public final WebViewTracker tracker;
    public final String type;
    /**
     * The report type is the tracker's history flag (getHookUrlHttp) captured when the task was
     * posted, not when it runs.
     */
    public final int reportType;

    public FetchSettingsTask(WebViewTracker tracker, String name,String type,int reportType) {
        super(name);
        this.tracker = tracker;
        this.type = type;
        this.reportType = reportType;
    }

    @Override
    public void run() {
        try {
            SettingsConfig settings = AppContext.getConfigManager().getSettingsConfig();
            // The event type must match one of the three types that isEnabled maps to
            // allowPrimary, allowSecondary or allowTertiary. Any other type yields false, and then
            // nothing is fetched or reported.
            boolean enabled = WebViewTracker.isEnabledFor(tracker, settings, type);
            if (!enabled) {
                return;
            }

            // A non-empty cached body means an earlier fetch succeeded, so the report is sent
            // directly without a second request.
            if (!TextUtils.isEmpty(SettingsConfig.cachedSettings)) {
                WebViewTracker.dispatchReport(tracker, reportType, type);
                return;
            }

            if (TextUtils.isEmpty(settings.settingsUrl) || !enabled) {
                return;
            }

            String url = settings.settingsUrl;
            // The request comes from the image loader's network client. enqueue is asynchronous,
            // and the callback keeps this task so it can recover the tracker and types later.
            UrlRequest request = ImageLoaderManager.getInstance().getImageLoader().newUrlRequest();
            request.setUrl(url);
            HashMap<String, String> params = new HashMap();
            params.put(
                    Strings.StringDecoder.get("", ""),
                    Strings.StringDecoder.get("", ""));
            for (String key : params.keySet()) request.putParam(key, params.get(key));
            request.enqueue(new FetchSettingsCallback(this));
        } catch (Throwable t) {
            Logger2.logWarn(t.getMessage());
        }
    }
}
