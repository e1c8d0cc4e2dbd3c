/*
 * Opens an ad's target app or deep link and reports each outcome. tryOpenIntent passes the target
 * URL to openIntent, which starts the app's launch intent. openDeepLink passes the deep link URL
 * to openUri, which starts an intent carrying the parsed Uri. Both paths fill their report maps
 * through addCommonParams and report through AdEventReporter or AdErrorReporter.
 */
package com.com.bytedance.overseas.sdk.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdErrorReporter;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.EventDispatcher;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import strings.Strings;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Opens the ad's target either through a launch intent or by its deep link URI.
 * <p>
 * 尝试通过启动 Intent 或深度链接打开广告目标的处理器。
 */
public class OpenUrlAction extends AdDeepLinkHandler {

    public OpenUrlAction(Context context, AdModel model, String tag) {
        super(context, model, tag);
    }

    @Override
    public boolean tryOpenIntent() {
        if (adTarget == null) {
            return false;
        }
        Map<String, Object> extraData = null;
        // The extra map exists only in report mode 0; otherwise openIntent gets null and builds
        // its own map on success.
        if (ad != null && ad.getReportMode() == 0) {
            extraData = new HashMap<>();
            extraData.put(Strings.decode("", ""), apiLevel >= 11);
        }
        return openIntent(ad, adTarget.getTargetUrl(), getContext(), logTag, extraData);
    }

    @Override
    public boolean openDeepLink() {
        // Reported before the deep-link check, so every attempt sends code 1, even when there is
        // no deep link and -1 follows.
        AdErrorReporter.reportDeepLink(ad, logTag, 1, null);
        if (ad.getDeepLink() != null) {
            Map<String, Object> extraData = new HashMap<>();
            // Unlike tryOpenIntent, the map is always created here, possibly empty, because the
            // failure report below uses it.
            if (ad != null && ad.getReportMode() == 0) {
                extraData.put(Strings.decode("", ""), apiLevel >= 11);
            }

            if (openUri(ad.getDeepLink().getUrl(), getContext(), logTag, ad, extraData)) {
                return true;
            }
            // Reports the failure when opened is still false or handled is set, then marks opened.
            // addCommonParams writes the same keys openUri already wrote, so values are replaced
            // rather than added.
            if (!opened || handled.get()) {
                opened = true;
                addCommonParams(ad, extraData);
                AdEventReporter.reportMapExtras(
                        ad, logTag,
                        Strings.decode("", ""), extraData);
            }
        } else {
            AdErrorReporter.reportDeepLink(ad, logTag, -1, null);
        }
        return false;
    }

    public static boolean openIntent(AdModel model, String url, Context context, String logTag, Map<String, Object> extraData) {
        // A null model skips this check; only an open-app type of 0 refuses outright.
        if (model != null && model.getOpenAppType() == 0) {
            return false;
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = AdUtils.getLaunchIntent(context, url);
                if (intent == null) {
                    return false;
                }
                intent.putExtra(Strings.decode("", ""), true);
                if (!(context instanceof Activity)) {
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which starting an activity from
                    // a non-Activity context requires.
                    intent.addFlags(268435456);
                }
                // If startActivity throws, the catch returns false and no success event is sent,
                // because the report comes after this call.
                context.startActivity(intent);
                if (extraData == null) {
                    extraData = new HashMap<>();
                }
                addCommonParams(model, extraData);
                AdEventReporter.reportMapExtras(model, logTag,
                        Strings.decode("", ""), extraData);
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    private static void addCommonParams(AdModel model, Map<String, Object> data) {
        if (data == null) {
            return;
        }
        // Mutates the caller's map; repeated calls overwrite the same keys.
        if (model != null && model.getReportMode() == 0) {
            data.put(Strings.decode("", ""), !model.isClickHandled());
        }

        data.put(Strings.decode("", ""), 0);
    }


    public static boolean openUri(String url, Context context, String tag, AdModel model, Map<String, Object> extra) {
        Intent intent = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                intent = new Intent(Strings.decode("", ""));
                intent.setData(uri);
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }

                if (extra == null) {
                    extra = new HashMap<>();
                }

                addCommonParams(model, extra);

                extra.put(Strings.decode("", ""), url);
                // Reported before startActivity, so this event is sent even if starting then
                // throws and the catch reports -4.
                AdEventReporter.reportMapExtras(model, tag,
                        Strings.decode("", ""), extra);
                context.startActivity(intent);

                // Runs only after the activity has started.
                EventDispatcher.getInstance().setExtraParams(extra).report(model, tag);

                AdEventReporter.reportMap(Strings.decode("", ""),
                        model, tag, extra);
                return true;
            }

            // Reached only for a null or empty URL.
            AdErrorReporter.reportDeepLink(model, tag, -2, null);
        } catch (Throwable e) {
            JSONObject ext = new JSONObject();
            try {
                ext.put(Strings.decode("", ""), e.getMessage());
                // The intent is still null when the throw came before it was built; then only the
                // message and the zero are recorded.
                if (intent != null) {
                    ext.put(Strings.decode("", ""), intent.toString());
                }
                ext.put(Strings.decode("", ""), 0);
            } catch (Exception e1) {
            }

            AdErrorReporter.reportDeepLink(model, tag, -4, ext);
        }

        return false;
    }
}
