/*
 * Handles an ad click by trying several ways to leave the app in turn: the ad's deep link,
 * launching an installed app named in the ad content, opening a URL or a package-specific URI, and
 * finally a landing page. handleAdClick drives that chain, stops at the first step that succeeds
 * and marks the ad as click-handled. Each attempt sends events or numbered error codes through the
 * reporting classes. The instance flags opened and handled decide whether openDeepLink sends a
 * follow-up report, and the static browserInstalled value, set by checkBrowserInstalled, is only
 * read when openWithFallback builds its report data.
 */
package com.com.bytedance.overseas.sdk.click;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ApmHelper;
import com.bytedance.sdk.openadsdk.core.AdErrorReporter;
import com.bytedance.sdk.openadsdk.core.AdLandingLauncher;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdContent;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.EventDispatcher;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDeepLinkHandler implements JumpHandler {

    /**
     * 标记是否已尝试打开
     */
    public boolean opened = false;

    /**
     * 结果状态
     */
    public final AtomicBoolean handled = new AtomicBoolean(false);

    /**
     * 是否抑制跳转
     */
    private boolean suppressed = false;

    /**
     * 上下文对象
     */
    private final WeakReference<Context> contextRef;

    /**
     * 日志标签
     */
    public String logTag;

    /**
     * 广告数据模型
     */
    public AdModel ad;

    /**
     * 广告目标数据
     */
    public AdContent adTarget;

    /**
     * Read only by fillReportMap, which compares it with 11; it stays 0, and so reports false,
     * unless setApiLevel is called first.
     */
    public int apiLevel;

    /**
     * Browser App是否已安装
     */
    public static Boolean browserInstalled = null;

    /**
     * 构造广告跳转处理工具
     *
     * @param ctx   上下文
     * @param ad    广告模型
     * @param logTag 日志标签
     */
    public AdDeepLinkHandler(Context ctx, AdModel ad, String logTag){
        // The context is held weakly so the handler does not keep it alive; getContext falls back
        // to the global AppContext once it is cleared.
        this.contextRef = new WeakReference<>(ctx);
        this.ad = ad;
        this.adTarget = ad.getAdContent();
        this.logTag = logTag;
        Logger2.debug(a2.a_2.k("", ""), logTag, PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), logTag));
        // Seeds the global context only when none is set yet, so later handlers do not replace an
        // existing one.
        if (AppContext.getContext() == null) {
            AppContext.setContext(ctx);
        }
    }


    @Override
    public void setSuppressed(boolean isSuppressed) {
        this.suppressed = isSuppressed;
    }


    /**
     * 打开 deeplink 链接
     *
     * @return true 表示 deeplink 打开成功，false 表示 deeplink 打开失败
     */
    public boolean openDeepLink() {
        // Status 1 is reported on every call before any check; the failure paths below report -1
        // (no deep link object), -2 (empty URL), -3 (nothing resolves) or -4 (launch threw).
        AdErrorReporter.reportDeepLink(ad, logTag, 1, null);
        if (ad.getDeepLink() != null) {
            String deepLink = ad.getDeepLink().getUrl();
            if (!TextUtils.isEmpty(deepLink)) {
                Uri uri = Uri.parse(deepLink);

                Intent intent = new Intent(a2.a_2.k("", ""));
                intent.setData(uri);

                // Resolution runs before anything is started; a matchCount of 0 goes straight to
                // the -3 report.
                AdUtils.IntentResolution ir = AdUtils.resolveIntent(getContext(), intent);
                if (ir.matchCount > 0) {
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(getContext() instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    try {
                        Map<String, Object> extraParams = new HashMap<>();
                        // Filled before handleAdClick marks the ad handled, so the not-yet-handled
                        // value recorded here is still true on a first click.
                        fillReportMap(extraParams);

                        ComponentName cn = intent.resolveActivity(getContext().getPackageManager());
                        if(cn != null){
                            extraParams.put(a2.a_2.k("", ""), cn.getPackageName() + a2.a_2.k("", "") + cn.getClassName());
                        }
                        extraParams.put(a2.a_2.k("", ""), ir.matchCount);
                        extraParams.put(a2.a_2.k("", ""), deepLink);
                        // When resolution picked a specific component, the intent is pinned to it
                        // so the activity started matches the one recorded in the map.
                        if (ir.component != null) {
                            extraParams.put(a2.a_2.k("", ""), ir.component.getPackageName() + a2.a_2.k("", "") + ir.component.getClassName());
                            intent.setComponent(ir.component);
                        }

                        // This report goes out before startActivity, so it is already sent even
                        // when the launch then throws and the -4 error follows.
                        AdEventReporter.reportMapExtras(ad, logTag, a2.a_2.k("", ""), extraParams);

                        getContext().startActivity(intent);

                        // 统一上报
                        EventDispatcher.getInstance()
                                .setExtraParams(extraParams)
                                .report(ad, logTag);
                        AdEventReporter.reportMap(a2.a_2.k("", ""), ad, logTag, extraParams);
                        return true;
                    } catch (Throwable e) {
                        // The exception message and the intent's text are kept so the -4 report
                        // shows what failed; execution then falls through to the follow-up report
                        // and returns false.
                        JSONObject extra = new JSONObject();
                        try {
                            extra.put(a2.a_2.k("", ""), e.getMessage());
                            extra.put(a2.a_2.k("", ""), intent.toString());
                            extra.put(a2.a_2.k("", ""), 1);
                        } catch (Exception ex) {
                            // ignore
                        }
                        AdErrorReporter.reportDeepLink(ad, logTag, -4, extra);
                    }
                } else {
                    JSONObject extra = new JSONObject();
                    try {
                        extra.put(a2.a_2.k("", ""), intent.toString());
                        extra.put(a2.a_2.k("", ""), 1);
                    } catch (Exception ex) {
                        // ignore
                    }
                    AdErrorReporter.reportDeepLink(ad, logTag, -3, extra);
                }
            } else {
                AdErrorReporter.reportDeepLink(ad, logTag, -2, ad.getDeepLink().toJson());
            }

            // Runs after any failed attempt that had a deep link object: the first time on this
            // handler, or whenever handled is already true. Example: first failure with
            // opened=false sends the report and sets opened; a second failure with handled still
            // false sends nothing.
            if (!opened || handled.get()) {
                opened = true;
                Map<String, Object> extra = new HashMap<>();
                fillReportMap(extra);

                AdEventReporter.reportMapExtras(ad, logTag, a2.a_2.k("", ""), extra);

            }

        } else {
            AdErrorReporter.reportDeepLink(ad, logTag, -1, null);
        }
        return false;
    }


    @Override
    public void handleAdClick() {
        // With neither the weak reference nor AppContext giving a context, no step is attempted.
        if (getContext() == null) {
            return;
        }

        // Order matters: deep link, installed-app launch, URL or package, then landing page; only
        // a deep link success sets handled.
        if (openDeepLink()) { // deeplink跳转按钮
            handled.set(true);
            ad.setClickHandled(true);
            return;
        }

        if (tryOpenIntent()) { // 应用已安装时直接启动应用
            ad.setClickHandled(true);
            return;
        }

        if (openByPackage()) { // 通过 URL 或包名打开
            ad.setClickHandled(true);
            return;
        }

        // The landing page opens only when the ad has no content object but does have a target
        // URL; otherwise the click stays unhandled.
        if (ad.getAdContent() == null && ad.getTargetUrl() != null) { // 打开落地页
            AdLandingLauncher.openLandingPage(getContext(), ad.getTargetUrl(), ad, AdUtils.getSourceFromTag(logTag), logTag, true);
            ad.setClickHandled(true);
            return;
        }

    }

    @Override
    public boolean openByPackage() {
        // handled is set before the null check, so it is true even when this returns false, which
        // enables openDeepLink's follow-up report on later calls.
        handled.set(true);

        if (adTarget == null) {
            return false;
        }

        return tryOpenUrl(getContext(), adTarget.getOpenUrl(), adTarget.getPackageName());
    }

    @Override
    public void setApiLevel(int level) {
        apiLevel = level;
    }

    public boolean tryOpenUrl(Context context, String url, String pkgName) {
        // Passes this handler's tag and ad model to the shared static routine.
        return openWithFallback(context, url, pkgName, logTag, ad);
    }

    /**
     * 从 url 或 包名跳转，带有 fallback 机制
     *
     */
    public static boolean openWithFallback(Context context, String url, String pkgName, String logTag, AdModel model) {
        // The report JSON is built once and records the browserInstalled state; a null value,
        // meaning it was never checked, is reported the same as false.
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put(a2.a_2.k("", ""), browserInstalled != null && browserInstalled ? a2.a_2.k("", "") : a2.a_2.k("", ""));
        } catch (JSONException e) {
            Logger2.info(a2.a_2.k("", ""), a2.a_2.k("", ""), e);
        }

        String tag;
        // A fixed substring is removed from the tag when present; a null or empty tag is used
        // unchanged.
        if (!TextUtils.isEmpty(logTag) && logTag.contains(a2.a_2.k("", ""))){
            tag = logTag.replace(a2.a_2.k("", ""), "");
        } else {
            tag = logTag;
        }

        // 1. 尝试通过URL跳转
        if (!TextUtils.isEmpty(url)) {
            // Any failure to start the URL intent is swallowed so the package step can still run;
            // this intent always gets FLAG_ACTIVITY_NEW_TASK, whatever the context type.
            try {
                Intent intent = new Intent(a2.a_2.k("", ""), Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Logger2.info(a2.a_2.k("", ""), a2.a_2.k("", ""));
                Logger2.info(a2.a_2.k("", ""), a2.a_2.k("", "") + url);

                AdEventReporter.reportWithJson(model, tag, a2.a_2.k("", ""), extraJson);
                Logger2.debug(a2.a_2.k("", ""), tag, extraJson.toString());

                return true;
            } catch (Throwable throwable) {
                // ignore
            }
        }


        // 2. 尝试使用包名跳转
        if (context == null || pkgName == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }

        Logger2.info(a2.a_2.k("", ""), a2.a_2.k("", "") + pkgName);
        try {
            Intent intent = new Intent(a2.a_2.k("", ""));
            // The URI is a fixed prefix plus the package name, and only activities matching it
            // with MATCH_DEFAULT_ONLY are considered.
            Uri uri = Uri.parse(a2.a_2.k("", "") + pkgName);
            intent.setData(uri);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : infos) {
                String appPkg = info.activityInfo.packageName;
                // Launches only if one of the matching handlers belongs to one fixed package that
                // also has a launch intent; the new intent is restricted to that package, and with
                // no such handler the method returns false.
                if (appPkg.equals(a2.a_2.k("", "")) && pm.getLaunchIntentForPackage(a2.a_2.k("", "")) != null) {
                    intent = new Intent(a2.a_2.k("", ""));
                    intent.setData(uri);
                    intent.setPackage(a2.a_2.k("", ""));

                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    extraJson.put(a2.a_2.k("", ""), a2.a_2.k("", ""));
                    AdEventReporter.reportWithJson(model, tag, a2.a_2.k("", ""), extraJson);
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            // Any failure in the package step is sent to ApmHelper and reported as false rather
            // than thrown.
            ApmHelper.reportCustomError(a2.a_2.k("", ""), a2.a_2.k("", ""), throwable);
            return false;
        }
    }

    /**
     * Sets browserInstalled to true when one handler of a fixed URI belongs to a fixed package,
     * and to false otherwise, including when the query throws; openWithFallback only sees a real
     * value if this ran before it.
     */
    public static void checkBrowserInstalled(Context context) {
        Intent intent = new Intent(a2.a_2.k("", ""));
        Uri uri = Uri.parse(a2.a_2.k("", ""));
        intent.setData(uri);
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : infos) {
                String appPkg = info.activityInfo.packageName;
                if (appPkg.equals(a2.a_2.k("", ""))) {
                    browserInstalled = true;
                    return;
                }
            }
        } catch (Throwable throwable) {
            browserInstalled = false;
        }

        browserInstalled = false;
    }


    /**
     * 生成上报用的 extra map
     *
     */
    private void fillReportMap(Map<String, Object> extra) {
        // Both mode-dependent keys are added only when the report mode is 0; this value is the
        // inverse of isClickHandled.
        if (ad != null && ad.getReportMode() == 0) {
            extra.put(a2.a_2.k("", ""), !(ad == null || ad.isClickHandled()));
        }

        if (ad != null && ad.getReportMode() == 0) {
            // For example, after setApiLevel(10) this records false, and after setApiLevel(11) it
            // records true.
            extra.put(a2.a_2.k("", ""), apiLevel >= 11);
        }
        // This constant entry is always added, so the map is never empty whatever the report mode.
        extra.put(a2.a_2.k("", ""), 1);
    }

    @Override
    public boolean tryOpenIntent() {

        if (adTarget == null) {
            return false;
        }

        // An open-app type of 0 turns this path off, so handleAdClick moves on to openByPackage.
        if (ad != null && ad.getOpenAppType() == 0) {
            return false;
        }

        String packMsg = adTarget.getPackageName();

        if (TextUtils.isEmpty(packMsg)) {
            return false;
        }

        // 判断应用是否已安装
        if (!AdUtils.isAppInstalled(getContext(), packMsg)) {
            return false;
        }

        Intent intent = AdUtils.getLaunchIntent(getContext(), packMsg);
        if (intent == null) {
            return false;
        }

        // A boolean extra set to true is added to the launch intent before it is started.
        intent.putExtra(a2.a_2.k("", ""), true);

        // The report is sent only after a successful start; a thrown error is logged and gives
        // false so the next step in handleAdClick runs.
        try {
            getContext().startActivity(intent);

            Map<String, Object> extra = new HashMap<>();
            fillReportMap(extra);
            AdEventReporter.reportMapExtras(ad, logTag, a2.a_2.k("", ""), extra);

            return true;
        } catch (Throwable e) {
            Logger2.error(a2.a_2.k("", ""), e.getMessage());
            return false;
        }
    }

    public Context getContext() {
        // Prefers the weakly held context and falls back to the global one; it can still return
        // null when both are absent.
        return contextRef != null && contextRef.get() != null ? contextRef.get() : AppContext.getContext();
    }
}
