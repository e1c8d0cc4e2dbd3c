/*
 * Singleton facade over GeckoHubImp. Each public method resolves the hub from the application
 * context, delegates to it, and catches every Throwable, so callers get null, 0 or nothing instead
 * of an exception. preload2 is the main flow: it needs a device id, reports each AdModel, and
 * picks a host. It then starts the hub's preload for the map's keys, with a GeckoNetWork transport
 * and a monitor that routes events back to the per-package reports. Resource lookups use a loader
 * from getResLoader, which is passed to findResource or getResourceCount and handed back through
 * releaseResLoader.
 */
package com.bytedance.sdk.openadsdk.preload;

import android.text.TextUtils;

import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.geckox.GeckoHubImp;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bykv.vk.openvk.preload.geckox.statistic.IStatisticMonitor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public class GeckoPreloader {

    /**
     * Single-entry list, used when settings give no hosts or when the chosen host is empty.
     */
    private final static String[] fallbackHosts = new String[]{
            a2.a_2.k("", "")
    };

    /**
     * Entry point used by the preload monitor callback; it passes its raw Map straight to
     * dispatchStats.
     */
    public static void reportStats(Map reports, JSONObject env, String message) {
        dispatchStats(reports, env, message);
    }

    /**
     * Picks uniformly among the configured hosts; with three hosts, nextInt(3) yields index 0, 1
     * or 2. A null or empty array falls back to fallbackHosts, and an empty chosen entry is
     * replaced by a fallback pick rather than by another draw from the configured list.
     */
    private static String pickRandomHost() {
        String[] allHosts = AppContext.getSettings().getGeckoHosts();
        Logger2.debug(
                a2.a_2.k("", ""),
                a2.a_2.k("", "") + (allHosts == null ? 0 : allHosts.length));
        if (allHosts == null || allHosts.length == 0) {
            allHosts = fallbackHosts;
        }
        String child = allHosts[new SecureRandom().nextInt(allHosts.length)];
        if (TextUtils.isEmpty(child)) {
            child = fallbackHosts[new SecureRandom().nextInt(fallbackHosts.length)];
        }
        Logger2.debug(
                a2.a_2.k("", ""),
                a2.a_2.k("", "") + child);
        return child;
    }

    /**
     * Returns null on any failure, so callers must handle a null loader; findResource and
     * releaseResLoader already skip null.
     */
    public ILoader getResLoader() {
        try {
            GeckoHubImp ins = GeckoHubImp.inst(AppContext.getContext());
            return ins.getGeckoResLoader();
        } catch (Throwable e) {
            Logger2.error(
                    a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    e);
        }
        return null;
    }

    /**
     * Runs once, through InstanceHolder. Touching the hub here initializes it early, and a failure
     * is only logged, so later methods call GeckoHubImp.inst again.
     */
    private GeckoPreloader() {
        try {
            GeckoHubImp.inst(AppContext.getContext());
        } catch (Throwable e) {
            Logger2.error(
                    a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    e);
        }
    }

    /**
     * Holder idiom: the instance is created on first access to this class, and class
     * initialization makes that creation thread-safe.
     */
    public static class InstanceHolder {
        private static final GeckoPreloader instance = new GeckoPreloader();

        public static GeckoPreloader getInstance() {
            return instance;
        }
    }

    public static GeckoPreloader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * A null env is replaced by a default object with three fields, one of which holds message,
     * and that same object is sent for every model. A non-null env is passed unchanged to each
     * model. An exception from any report stops the loop and is only logged.
     */
    private static void dispatchStats(Map<String, AdModel> reports, JSONObject env, String message) {
        try {
            if (env == null) {
                env = new JSONObject();
                env.put(a2.a_2.k("", ""), false);
                env.put(a2.a_2.k("", ""), message);
                env.put(a2.a_2.k("", ""), 1);
            }
            for (AdModel report : reports.values()) {
                AdEventReporter.Sender.reportMaterialExtra(report, env);
            }
        } catch (Throwable e) {
            Logger2.error(
                    a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    e);
        }
    }

    /**
     * Requires a non-empty device id; without one, nothing is reported or preloaded. The map's
     * keys are the package names handed to the hub, and its values are looked up again when the
     * monitor reports per-package events.
     */
    public void preload2(final Map<String, AdModel> reports) {
        try {
            final String deviceId = DeviceIdHelper.getDeviceId(AppContext.getContext());
            if (TextUtils.isEmpty(deviceId)) {
                Logger2.debug(
                        a2.a_2.k("", ""),
                        a2.a_2.k("", ""));
                return;
            }
            // Every model is reported before the preload starts, so these reports go out even if
            // the hub call below throws.
            for (AdModel report : reports.values()) {
                AdEventReporter.Sender.reportMaterial(report);
            }
            // The host is set before the preload call below.
            GeckoHubImp.setRandomHost(pickRandomHost());
            GeckoHubImp.inst(AppContext.getContext()).preload(deviceId, new IStatisticMonitor() {
                @Override
                public void upload(String eventName, JSONObject env) {
                    // Events of the first kind carry a package name in env, and those without a
                    // matching model in reports are dropped. Events of the second kind go to
                    // reportStats for every model, with the event's env.
                    if (a2.a_2.k("", "").equals(eventName)) {
                        String packName = env.optString(a2.a_2.k("", ""));
                        AdModel report = reports.get(packName);
                        if (report != null) {
                            AdEventReporter.Sender.reportFile(eventName, env, report);
                        }
                    } else if (a2.a_2.k("", "").equals(eventName)) {
                        GeckoPreloader.reportStats(reports, env, "");
                    }
                }
            }, reports.keySet(), new GeckoNetWork());
        } catch (Throwable e) {
            // Any failure, including a missing hub, is reported against all models through the
            // default env, with the exception text as the message.
            dispatchStats(reports, null, e.toString());
            Logger2.error(
                    a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    e);
        }
    }

    /**
     * A null loader is ignored; release errors are only logged.
     */
    public void releaseResLoader(ILoader loader) {
        if (loader != null) {
            try {
                GeckoHubImp ins = GeckoHubImp.inst(AppContext.getContext());
                ins.releaseGeckoResLoader(loader);
            } catch (Throwable e) {
                Logger2.error(a2.a_2.k("", ""),
                        a2.a_2.k("", ""),
                        e);
            }
        }
    }

    /**
     * Returns null when the loader is null or the lookup throws.
     */
    public WebResourceResponseModel findResource(ILoader loader, String path, String tag) {
        if (loader != null) {
            try {
                GeckoHubImp ins = GeckoHubImp.inst(AppContext.getContext());
                return ins.findResAndMsg(loader, path, tag);
            } catch (Throwable e) {
                Logger2.error(
                        a2.a_2.k("", ""),
                        a2.a_2.k("", ""),
                        e);
            }
        }
        return null;
    }

    /**
     * Unlike findResource, this passes a null loader on to the hub; any exception yields 0.
     */
    public int getResourceCount(ILoader loader, String packageName) {
        try {
            GeckoHubImp ins = GeckoHubImp.inst(AppContext.getContext());
            return ins.getResCount(loader, packageName);
        } catch (Throwable e) {
            Logger2.error(
                    a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    e);
        }
        return 0;
    }

    /**
     * Static, so it can be called before getInstance; the hub decides how the executor is used.
     */
    public static void setThreadPoolExecutor(ThreadPoolExecutor threadPoolExecutor) {
        try {
            GeckoHubImp.setThreadPoolExecutor(threadPoolExecutor);
        } catch (Throwable e) {
            Logger2.error(
                    a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    e);
        }
    }

}
