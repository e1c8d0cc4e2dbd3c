/*
 * Gathers signals from mediation adapters for one ad unit and format and hands them to a callback
 * as one JSONArray. run takes the adapter list from the shared JSON set by p, or, when that list
 * is missing or empty, from the string sdk.b returns for aTx. It then asks every adapter through
 * a, or only the named ones once c(JSONObject, n_2) has filled awY. Each answer goes to a b_3
 * collector, which counts down and delivers once, either when all answers are in or when the
 * scheduled timeout task runs. A failure sends an empty array instead.
 */
package com.applovin.impl.mediation.d;

import android.content.Context;

import com.applovin.impl.mediation.ad.f_2;
import com.applovin.impl.mediation.ad.g_2;
import com.applovin.impl.mediation.ad.h;
import com.applovin.impl.sdk.task.ab_2;
import com.applovin.impl.sdk.e.d_2;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.t_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

import app.util.AppUtils;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects signals from mediation adapters and passes them to a callback.
 */
public class b_2 extends d_2 {

    /**
     * Lock for awW; p writes it and run reads the array under it.
     */
    private static final Object awX = new Object();
    private static JSONObject awW;

    /**
     * Maps an ad unit id to the adapter class names allowed to give a signal; a non-empty map
     * sends run through the filtering c.
     */
    private static final Map<String, Set<String>> awY = AppUtils.newSynchronizedMap();


    private final Map<String, Object> localExtraParameters;
    private final Context         E;
    private final a_2             awZ;
    private final String          adUnitId;
    private final MaxAdFormat     adFormat;

    /**
     * When adData.yT() is true the collection is posted to the UI thread; otherwise collectSignal
     * runs on the calling thread with listener passed on directly.
     */
    private void a(final h adData, final g_2.a_2 listener) {
        if (adData.yT()) {
            AppLovinSdkUtils.runOnUiThread(new androidx.room.b_2(this, adData, listener, 4));
        } else {
            sdk.CU().collectSignal(adUnitId, adFormat, adData, E, listener);
        }
    }

    public b_2(String adUnitId, MaxAdFormat adFormat, Map<String, Object> localExtraParameters,
               Context context, n_2 sdk,
               a_2 signalCallback) {

        super(StringDecoder.decode("", ""), sdk);

        this.adUnitId            = adUnitId;
        this.adFormat            = adFormat;
        this.localExtraParameters= localExtraParameters;
        this.E                   = context;
        this.awZ                 = signalCallback;
    }

    private void b(JSONArray configurations, JSONObject adObject) throws JSONException, InterruptedException {

        // Setting W only decides whether the timeout task is queued before or after the adapters
        // are asked; the collector and the delay from longSettingE are the same either way.
        final Boolean collectAsynchronously = sdk.a(com.applovin.impl.sdk.config.SdkSettings.booleanSettingW);
        // The countdown starts at the number of configurations, since the loop below asks each of
        // them once.
        final b_3 collector = new b_3(configurations.length(), awZ, sdk);

        if (collectAsynchronously) {
            sdk.Cj().a(new ab_2(sdk, StringDecoder.decode("", ""), collector), q_2.a_2.aVR, sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingE).longValue());
        }

        for (int i = 0; i < configurations.length(); i++) {

            JSONObject adapterObject = configurations.getJSONObject(i);
            final h adData = new h(localExtraParameters, adapterObject, adObject, sdk);
            a(adData, collector);
        }

        if (!collectAsynchronously) {
            sdk.Cj().a(new ab_2(sdk, StringDecoder.decode("", ""), collector), q_2.a_2.aVR, sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingE).longValue());
        }
    }

    private void c(JSONArray configurations, JSONObject adObject) throws JSONException, InterruptedException {

        final Set<String> signalSet = awY.get(adUnitId);

        // Without a name set for this ad unit nothing is asked, and the callback gets an empty
        // array through f.
        if (signalSet == null || signalSet.isEmpty()) {
            f(StringDecoder.decode("", "") + adUnitId, null);
            return;
        }

        final Boolean collectAsynchronously = sdk.a(com.applovin.impl.sdk.config.SdkSettings.booleanSettingW);
        // The countdown is the set size, not the number of matching configurations: with names {A,
        // B} but only A listed, one answer leaves the count at 1, so only the timeout task
        // delivers.
        final b_3 collector = new b_3(signalSet.size(), awZ, sdk);

        if (collectAsynchronously) {
            sdk.Cj().a(new ab_2(sdk, StringDecoder.decode("", ""), collector), q_2.a_2.aVR, sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingE).longValue());
        }

        for (int i = 0; i < configurations.length(); i++) {

            JSONObject adapterObject = configurations.getJSONObject(i);
            final String className = JsonUtils.getString(adapterObject, StringDecoder.decode("", ""), null);

            // Only adapters listed for this ad unit are asked for a signal
            if (!signalSet.contains(className)) {
                continue;
            }

            final h adData = new h(localExtraParameters, adapterObject, adObject, sdk);
            a(adData, collector);
        }
        if (!collectAsynchronously) {
            sdk.Cj().a(new ab_2(sdk, StringDecoder.decode("", ""), collector), q_2.a_2.aVR, sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingE).longValue());
        }
    }

    /**
     * Failure path: it logs, then gives the callback an empty array, so the caller is still
     * answered.
     */
    private void f(String signalFailure, Throwable error) {

        if (x_2.FL()) {
            logger.c(tag, StringDecoder.decode("", "") + signalFailure, error);
        }

        if (awZ != null) {
            awZ.a(new JSONArray());
        }
    }

    /**
     * Replaces the shared response JSON that later run calls read; the lock pairs with the one in
     * run.
     */
    public static void p(JSONObject data) {

        synchronized (awX) {

            awW = data;
        }

    }

    @Override
    public void run() {
        try {
            final JSONArray configurations;

            synchronized (awX) {

                // A missing array gives the null fallback rather than an exception.
                configurations = JsonUtils.getJSONArray(awW, StringDecoder.decode("", ""), null);
            }

            if (configurations != null && configurations.length() > 0) {

                // Any entry in awY, even one for another ad unit, selects c; c then fails for
                // units that have no entry.
                if (awY.size() > 0) {
                    c(configurations, awW);
                } else {
                    b(configurations, awW);
                }

                return;
            }

            if (x_2.FL()) {
                logger.h(tag, StringDecoder.decode("", ""));
            }

            // Malformed stored JSON throws JSONException and ends in the matching catch below.
            final String adapterResponse = sdk.b(com.applovin.impl.sdk.c.d_2.aTx, StringDecoder.decode("", ""));
            final JSONObject defaultData = new JSONObject(adapterResponse);
            final JSONArray defaultConfigurations = JsonUtils.getJSONArray(defaultData, StringDecoder.decode("", ""), null);

            if (defaultConfigurations == null || defaultConfigurations.length() == 0) {
                f(StringDecoder.decode("", ""), null);
                return;
            }

            if (awY.size() > 0) {
                c(defaultConfigurations, defaultData);
            } else {
                b(defaultConfigurations, defaultData);
            }

        } catch (JSONException e) {

            // Each catch ends the same way: an empty array to the callback and a report through
            // sdk.CN().
            f(StringDecoder.decode("", ""), e);
            sdk.CN().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);

        } catch (InterruptedException e) {

            f(StringDecoder.decode("", ""), e);
            sdk.CN().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);

        } catch (Throwable e) {

            f(StringDecoder.decode("", ""), e);
            sdk.CN().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        }
    }

    /**
     * Same call as the else branch of a; the static c(b_2, h, g_2.a_2) at the end is its only
     * outside entry point.
     */
    private void b(final h adData, final g_2.a_2 listener) {

        sdk.CU().collectSignal(adUnitId, adFormat, adData, E, listener);
    }

    /**
     * Receives the collected signals; f sends an empty array here.
     */
    public interface a_2 {
        void a(JSONArray result);
    }

    /**
     * Aggregates the collected signal results; also delivers them when the scheduled timeout runs first.
     */

    public static class b_3 implements g_2.a_2, Runnable {

        private final a_2 awZ;
        private final n_2 sdk;
        private final x_2 logger;
        /**
         * Guards axb and axc together so each add and its decrement stay paired.
         */
        private final Object axa;
        /**
         * Set by whichever of b and run completes first; the other then does nothing, so a
         * collector delivers at most once.
         */
        private final AtomicBoolean amL;

        /**
         * Static bridge to the private zS.
         */
        public static void a(b_3 object) {
            object.zS();
        }

        /**
         * Answers still awaited, starting at the constructor's count.
         */
        private int axb;

        private final Collection<g_2> axc;

        @Override
        public void b(g_2 result) {

            boolean complete = false;

            synchronized (axa) {
                axc.add(result);
                axb--;
                if (axb < 1) {
                    complete = true;
                }
            }

            if (complete && amL.compareAndSet(false, true)) {
                // When t_2.Mq() and SETTING_38 are both true, delivery is queued on sdk.Cj() as a
                // task instead of running inline.
                if (t_2.Mq() && sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_38).booleanValue()) {
                    ab_2 collectionTask = new ab_2(sdk, StringDecoder.decode("", ""), new i(this, 0));
                    sdk.Cj().a(collectionTask, q_2.a_2.aVQ);
                } else {
                    zS();
                }
            }
        }

        private void d(JSONArray result) {

            if (awZ != null) {
                awZ.a(result);
            }
        }

        @Override
        public void run() {
            if (amL.compareAndSet(false, true)) {
                zS();
            }
        }

        private void zS() {
            // Copies the answers under the lock so later additions cannot change the list while it
            // is turned into one JSON object per answer.
            Collection<g_2> collected;

            synchronized (axa) {
                collected = new ArrayList<>(axc);
            }

            JSONArray array = new JSONArray();

            for (g_2 result : collected) {
                try {
                    JSONObject json = new JSONObject();

                    final f_2 bundle = result.yY();
                    json.put(StringDecoder.decode("", ""), bundle.yR());
                    json.put(StringDecoder.decode("", ""), bundle.vH());
                    json.put(StringDecoder.decode("", ""), result.getAdapterVersion());
                    json.put(StringDecoder.decode("", ""), result.getSdkVersion());

                    final JSONObject reason = new JSONObject();

                    final MaxError error = result.getError();
                    // Uses the error's message when there is one, otherwise yZ().
                    if (error != null) {
                        reason.put(StringDecoder.decode("", ""), error.getMessage());
                    } else {
                        reason.put(StringDecoder.decode("", ""), result.yZ());
                    }

                    reason.put(StringDecoder.decode("", ""), result.za());
                    reason.put(StringDecoder.decode("", ""), result.zb());

                    json.put(StringDecoder.decode("", ""), reason);

                    array.put(json);

                    if (x_2.FL()) {
                        logger.f(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + bundle);
                    }
                } catch (JSONException e) {
                    // A failing entry is logged and reported, then skipped; the remaining answers
                    // are still sent.
                    if (x_2.FL()) {
                        logger.c(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
                    }
                    sdk.CN().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
                }
            }

            d(array);
        }

        /**
         * Private, so only b_2 builds collectors; configCount also sizes the answer list.
         */
        private b_3(int configCount, a_2 callback, n_2 sdk) {

            this.axb = configCount;
            this.awZ = callback;
            this.sdk = sdk;
            this.logger = sdk.Ci();
            this.axa = new Object();

            axc = new ArrayList<>(configCount);

            amL = new AtomicBoolean();
        }
    }

    /**
     * Fills awY from an object under one key of data, mapping each name to a set of its list's
     * strings. Keys already in awY are replaced, keys absent from data are kept, and duplicate
     * names collapse in the set.
     */
    public static void c(JSONObject data, n_2 sdk) {

        try {
            final JSONObject sets = JsonUtils.getJSONObject(data, StringDecoder.decode("", ""), null);
            if (sets != null) {
                for (String key : JsonUtils.<String>toList(sets.names())) {
                    final List<String> nameList = JsonUtils.getList(sets, key, null);
                    final Set<String> signalSet = new HashSet<>(nameList);
                    awY.put(key, signalSet);
                }
            }
        } catch (JSONException e) {
            x_2.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + data, e);
            sdk.CN().d(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        }
    }

    /**
     * Static bridge to the private b(h, g_2.a_2).
     */
    public static void c(b_2 object, h data, g_2.a_2 listener) {
        object.b(data, listener);
    }
}
