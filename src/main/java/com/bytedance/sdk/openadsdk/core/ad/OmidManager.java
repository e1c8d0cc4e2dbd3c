/*
 * Activates the Open Measurement SDK once per process on the main thread, then keeps the created
 * Partner that later checks and HTML script injection rely on. initialize filters repeat and
 * concurrent calls and hands off to activateOmid, which creates the Partner and marks setup
 * finished. isActive needs both the SDK's own active state and a non-null Partner. Activation and
 * injection failures are turned into a string map and reported through sendLog.
 */
package com.bytedance.sdk.openadsdk.core.ad;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import com.bytedance.sdk.openadsdk.core.CoreHandlers;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.log.LogStatsCallback;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.stats.ReportParams;
import com.iab.omid.library.bytedance2.Omid;
import com.iab.omid.library.bytedance2.ScriptInjector;
import com.iab.omid.library.bytedance2.adsession.Partner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import strings.StringDecoder;

public class OmidManager {

    /**
     * Set by the first initialize call that gets past the earlier checks, so concurrent callers do
     * not schedule a second activation; cleared only after activation succeeds.
     */
    private static final AtomicBoolean atomicBoolean = new AtomicBoolean(false);

    /**
     * Volatile so that a value written on the main thread is visible to callers of initialize on
     * other threads.
     */
    private static volatile boolean omidInitFinished = false;

    /**
     * A non-null value marks successful activation, so activateOmid returns early once it is set.
     */
    private static Partner mPartner;

    public static void initialize(Context context) {
        if (context == null) {
            return;
        }

        if (omidInitFinished) {
            return;
        }

        if (atomicBoolean.compareAndSet(false, true)) {
            final Context applicationContext = context.getApplicationContext();

            // Activation always runs on the main thread; calls from any other thread are posted to
            // the main handler.
            if (ProxyUtils.isMainThread()) {
                activateOmid(applicationContext);
            } else {
                CoreHandlers.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        OmidManager.activate(applicationContext);
                    }
                });
            }
        }
    }

    /**
     * Skips initialize's null and flag checks, but activateOmid's Partner check still prevents a
     * repeat activation.
     */
    public static void activate(Context context) {
        activateOmid(context);
    }

    private static void activateOmid(Context context) {
        if (mPartner != null) {
            return;
        }
        try {
            Omid.activate(context);
            mPartner = Partner.createPartner(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            omidInitFinished = true;
            atomicBoolean.set(false);
        } catch (Exception exception) {
            HashMap<String, String> errorMap = new HashMap<>();
            errorMap.put(android.support.v4.media.BuilderHelper.putThenDecode("", "", errorMap,
                    StringDecoder.decode("", ""), "",
                    ""), exception.getMessage());
            sendLog(errorMap);
        }
    }

    public static String getPartnerName() {
        return StringDecoder.decode("","");
    }

    public static Partner getPartner() {
        return mPartner;
    }

    @UiThread
    public static String injectScript(String html) {
        // Null or empty HTML is returned unchanged.
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        try {
            return ScriptInjector.injectScriptContentIntoHtml(getPartnerName(), html);
        } catch (Exception exception) {
            HashMap<String, String> errorMap = new HashMap<>();
            errorMap.put(android.support.v4.media.BuilderHelper.putThenDecode("",
                    "", errorMap, StringDecoder.decode("", ""),
                    "", ""), exception.getMessage());
            sendLog(errorMap);
        }
        // Reached only when injection threw, so the caller gets its original HTML back.
        return html;
    }

    public static boolean isActive() {
        try {
            // Any Throwable from the SDK check is treated as inactive.
            return Omid.isActive() && mPartner != null;
        } catch (Throwable throwable) {
            // treated as not active
        }
        return false;
    }

    public static void sendLog(final Map<String, String> map) {
        // A null or empty map sends no report.
        if (map == null || map.isEmpty()) {
            return;
        }

        AdStatsManager.getInstance().dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                // The map is turned into JSON inside the callback, so it is read when getLogStats
                // runs, not when sendLog is called.
                return ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setExt(new JSONObject(map).toString());
            }
        });
    }

}
