/*
 * Drives the mediation debugger screen: it fetches debugger data by passing itself to a
 * DebuggerInfoTask, receives the JSON result through the network callback, parses ad units,
 * networks, the initialized subset and ad unit identifiers, and hands them to the list adapter
 * aoy. showMediationDebugger starts MaxDebuggerActivity from the application context, and a
 * lifecycle callback registered once by tJ attaches the adapter to each newly created debugger
 * activity and tracks it in a static weak reference. A static AtomicBoolean rejects a second
 * launch until the activity is created, and akH keeps the fetch from running twice unless a
 * failure resets it.
 */
package com.applovin.impl.mediation.debugger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxDebuggerActivity;
import com.applovin.sdk.AppLovinSdkUtils;

import app.util.AppUtils;

import strings.Strings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class b_2 implements com.applovin.impl.sdk.network.b_2.d_2<JSONObject> {
    /**
     * Static, so shared by all managers: set when a launch begins and cleared in
     * onActivityCreated, so a second call made before creation is rejected.
     */
    private static final AtomicBoolean aku = new AtomicBoolean();

    /**
     * Weak so the manager does not keep a destroyed activity alive; set on creation and cleared on
     * destruction by the tJ callback, and read by uR.
     */
    private static WeakReference<MaxDebuggerActivity> aox;
    private final Context E;
    private final a_2 aoD;
    private final com.applovin.impl.mediation.debugger.ui.b.b_2 aoy;
    private final x_2 logger;
    private final n_2 sdk;
    /**
     * Ad units keyed by vH(), filled while parsing ad units and handed to every network parsed
     * afterwards.
     */
    private final Map<String, com.applovin.impl.mediation.debugger.b.c.b_2> aoz = new HashMap<>();
    /**
     * Guards uP so only one DebuggerInfoTask is submitted; only the failure callback clears it, so
     * after a successful load uP submits nothing more.
     */
    private final AtomicBoolean akH = new AtomicBoolean();
    /**
     * Delay in seconds for the post-load runnable used when aoA is set; 2 until h changes it.
     */
    private int aoB = 2;
    /**
     * When true, a successful load schedules the delayed runnable instead of calling o; set by h
     * and read through uQ.
     */
    private boolean aoA;
    /**
     * Ensures tJ registers its lifecycle callback only once per manager.
     */
    private boolean akt;
    /**
     * Custom parameters from the latest showMediationDebugger call, read by bI; each call replaces
     * them, with null for the no-argument overload.
     */
    @Nullable
    private Map<String, List<?>> aoC;

    /**
     * Builds the adapter from the application context and a_2 from the SDK and that adapter; no
     * data is fetched until uP runs.
     */
    public b_2(final n_2 sdk) {
        this.sdk = sdk;
        logger = sdk.Ci();
        this.E = n_2.getApplicationContext();

        aoy = new com.applovin.impl.mediation.debugger.ui.b.b_2(this.E);
        aoD = new a_2(sdk, aoy);
    }

    /**
     * Static bridges used by the anonymous lifecycle callback in tJ and, for the dialog handler,
     * by c_2.
     */
    public static com.applovin.impl.mediation.debugger.ui.b.b_2 b(b_2 manager) {
        return manager.aoy;
    }

    public static n_2 c(b_2 manager) {
        return manager.sdk;
    }

    /**
     * Stops at the first ad unit with vD() true and vz() equal to apY, and then schedules a
     * runnable built on this manager on the UI thread two seconds later; an empty list or no match
     * schedules nothing.
     */
    private void o(List<com.applovin.impl.mediation.debugger.b.c.b_2> adUnits) {
        boolean shouldRefreshData = false;
        for (com.applovin.impl.mediation.debugger.b.c.b_2 adUnit : adUnits) {
            if (adUnit.vD() && adUnit.vz() == com.applovin.impl.mediation.debugger.b.c.b_2.a_2.apY) {
                shouldRefreshData = true;
                break;
            }
        }

        if (shouldRefreshData) {
            AppLovinSdkUtils.runOnUiThreadDelayed(
                    new androidx.appcompat.app.b_2(this, 15),
                    TimeUnit.SECONDS.toMillis(2));
        }
    }

    private void uS() {
        Activity currentActivity = sdk.Db();
        // A finishing activity cannot host the dialog, so it is handled like having no activity
        // and only a log line is written.
        if (currentActivity != null && !currentActivity.isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(currentActivity)
                    .setTitle(Strings.decode("", ""))
                    .setMessage(Strings.decode("", ""))
                    .setPositiveButton(Strings.decode("", ""), new c_2(this, 0))
                    .setNegativeButton(Strings.decode("", ""), null)
                    .create();

            alertDialog.show();
        } else {
            x_2.I(Strings.decode("", ""), Strings.decode("", ""));
        }
    }

    @Nullable
    public List<?> bI(String key) {
        // Returns null when no parameters were stored, when the map is empty, or when the key is
        // absent.
        if (aoC == null || aoC.isEmpty()) return null;
        return aoC.get(key);
    }

    public void h(boolean enabled, int initialDelaySeconds) {
        aoA = enabled;
        aoB = initialDelaySeconds;
    }

    public void showMediationDebugger() {
        showMediationDebugger(null);
    }

    public void uP() {
        // compareAndSet lets only the first caller submit the task; later calls do nothing until
        // akH is cleared.
        if (akH.compareAndSet(false, true)) {
            com.applovin.impl.mediation.debugger.tasks.DebuggerInfoTask debuggerInfoTask = new com.applovin.impl.mediation.debugger.tasks.DebuggerInfoTask(this, sdk);
            sdk.Cj().a(debuggerInfoTask, q_2.a_2.aVS);
        }
    }

    /**
     * Replaces the shared reference and returns the same object, so the lifecycle callback can set
     * it in one call.
     */
    public static WeakReference b(WeakReference debuggerActivityRef) {
        aox = debuggerActivityRef;
        return debuggerActivityRef;
    }

    private List<com.applovin.impl.mediation.debugger.b.b.b_2> c(JSONObject json) {
        // Uses an empty list as the default, so a missing key yields no identifiers.
        List<String> list = JsonUtils.getList(json, Strings.decode("", ""), new ArrayList<>());

        List<com.applovin.impl.mediation.debugger.b.b.b_2> parsedIdentifiers = new ArrayList<>();
        for (String str : list) {
            com.applovin.impl.mediation.debugger.b.b.b_2 parsedAdUnitIdentifier = new com.applovin.impl.mediation.debugger.b.b.b_2(str);
            // Only strings whose parsed identifier passes vw() are kept; rejected ones are logged
            // when logging is enabled.
            if (parsedAdUnitIdentifier.vw()) {
                parsedIdentifiers.add(parsedAdUnitIdentifier);
            } else if (x_2.FL()) {
                logger.i(Strings.decode("", ""), Strings.decode("", "") + str);
            }
        }

        return parsedIdentifiers;
    }

    public void showMediationDebugger(@Nullable Map<String, List<?>> customParameters) {
        // Parameters are stored and the fetch started before the launch checks, so even a rejected
        // call updates aoC and may start loading.
        this.aoC = customParameters;
        uP();

        // Check if activity is already showing or being shown
        if (uR() || !aku.compareAndSet(false, true)) {
            x_2.I(Strings.decode("", ""), Strings.decode("", ""));
            return;
        }

        // The lifecycle callback is registered before startActivity so the new activity's creation
        // is observed.
        if (!akt) {
            tJ();
            akt = true;
        }

        Intent intent = new Intent(E, MaxDebuggerActivity.class);
        // Starting an activity from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        x_2.E(Strings.decode("", ""), Strings.decode("", ""));
        E.startActivity(intent);
    }

    public static boolean a(b_2 manager) {
        return manager.uR();
    }

    private void a(DialogInterface dialog, int which) {
        showMediationDebugger();
    }

    /**
     * Parses ad units, skipping entries that are not JSON objects, registers each in aoz and
     * returns them in their natural sort order.
     */
    private List<com.applovin.impl.mediation.debugger.b.c.b_2> a(JSONObject json, n_2 sdk) {
        JSONArray jsonArray = AppUtils.getJsonArray(json, Strings.decode("", ""));
        List<com.applovin.impl.mediation.debugger.b.c.b_2> adUnits = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject adUnitJson = JsonUtils.getJSONObject(jsonArray, i, null);
            if (adUnitJson != null) {
                com.applovin.impl.mediation.debugger.b.c.b_2 adUnit = new com.applovin.impl.mediation.debugger.b.c.b_2(adUnitJson, sdk);
                adUnits.add(adUnit);
                aoz.put(adUnit.vH(), adUnit);
            }
        }
        Collections.sort(adUnits);
        return adUnits;
    }

    private List<com.applovin.impl.mediation.debugger.b.a.a_2> a(JSONObject json,
            List<com.applovin.impl.mediation.debugger.b.c.b_2> adUnits, n_2 sdk) {
        JSONArray jsonArray = AppUtils.getJsonArray(json, Strings.decode("", ""));
        List<com.applovin.impl.mediation.debugger.b.a.a_2> networks = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject networkJson = JsonUtils.getJSONObject(jsonArray, i, null);
            if (networkJson != null) {
                // Each network is built with aoz, so ad units from the same response must already
                // be parsed.
                networks.add(new com.applovin.impl.mediation.debugger.b.a.a_2(networkJson, aoz, sdk));
            }
        }
        Collections.sort(networks);
        return networks;
    }

    private List<com.applovin.impl.mediation.debugger.b.a.a_2> a(List<com.applovin.impl.mediation.debugger.b.a.a_2> units,
            n_2 sdk) {
        // Keeps only networks whose mQ() appears in the SDK's initialization ad unit IDs; with
        // none configured the result is empty, not the full list. For IDs [x] and networks with mQ
        // x and y, only x is returned.
        List<String> initialisationAdUnitIds = sdk.getSettings().getInitializationAdUnitIds();
        if (initialisationAdUnitIds != null && !initialisationAdUnitIds.isEmpty()) {
            List<com.applovin.impl.mediation.debugger.b.a.a_2> filteredList = new ArrayList<>(initialisationAdUnitIds.size());
            for (com.applovin.impl.mediation.debugger.b.a.a_2 adUnitInfo : units) {
                if (initialisationAdUnitIds.contains(adUnitInfo.mQ())) {
                    filteredList.add(adUnitInfo);
                }
            }
            return filteredList;
        }

        return Collections.emptyList();
    }

    @Override
    public void a(String url, JSONObject response, int statusCode) {
        // Order matters: ad units are parsed first because network parsing looks them up in aoz.
        // Missing values fall back to null, except isFirstInstall, which defaults to true.
        List<com.applovin.impl.mediation.debugger.b.c.b_2> adUnits = a(response, sdk);
        List<com.applovin.impl.mediation.debugger.b.a.a_2> networks = a(response, adUnits, sdk);
        List<com.applovin.impl.mediation.debugger.b.a.a_2> initializedNetworks = a(networks, sdk);
        List<com.applovin.impl.mediation.debugger.b.b.b_2> parsedAdUnitIds = c(response);
        JSONObject configsJson = JsonUtils.getJSONObject(response, Strings.decode("", ""), null);
        String applicableProviderId = JsonUtils.getString(configsJson, Strings.decode("", ""), null);
        String mediatedNetworksFilterType = JsonUtils.getString(configsJson, Strings.decode("", ""), null);
        String tcfString = JsonUtils.getString(response, Strings.decode("", ""), null);
        Boolean isTcfApplicable = JsonUtils.getBoolean(response, Strings.decode("", ""), null);
        boolean isFirstInstall = JsonUtils.getBoolean(response, Strings.decode("", ""), Boolean.TRUE);

        aoy.a(adUnits, networks, initializedNetworks, parsedAdUnitIds, applicableProviderId, mediatedNetworksFilterType, tcfString, isTcfApplicable, isFirstInstall, sdk);

        // aoD.uO() runs only when at least one valid identifier was parsed.
        if (!parsedAdUnitIds.isEmpty()) {
            aoD.uO();
        }

        // With aoA set, the runnable runs after aoB seconds and o is skipped; otherwise o decides
        // whether to schedule its own two-second runnable.
        if (uQ()) {
            AppLovinSdkUtils.runOnUiThreadDelayed(
                    new androidx.activity.a_2(this, 13),
                    TimeUnit.SECONDS.toMillis(aoB));
        } else {
            o(adUnits);
        }
    }

    @Override
    public void a(String url, int statusCode, String errorMessage, JSONObject response) {
        if (x_2.FL()) {
            logger.i(Strings.decode("", ""), Strings.decode("", "") + statusCode);
        }
        x_2.I(Strings.decode("", ""), Strings.decode("", ""));

        // Set view with null data
        aoy.a(null, null, null, null, null, null, null, null, false, sdk);

        // Clearing akH is what lets a later uP call submit a new fetch after a failure.
        akH.set(false);
    }

    public static void a(b_2 manager, DialogInterface dialog, int which) {
        manager.a(dialog, which);
    }

    public static void d(b_2 manager) {
        manager.uS();
    }

    private void tJ() {
        // The callback reaches the manager only through the static bridges and the shared static
        // fields.
        sdk.Ch().a(new com.applovin.impl.sdk.utils.a_2() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (activity instanceof MaxDebuggerActivity) {
                    x_2.E(Strings.decode("", ""), Strings.decode("", ""));

                    // Set up the activity unless it was already set up before
                    if (!b_2.a(b_2.this) || b_2.tP().get() != activity) {
                        final MaxDebuggerActivity debuggerActivity = (MaxDebuggerActivity) activity;
                        b_2.b(new WeakReference<>(debuggerActivity));

                        // Configure adapter on the just launched activity
                        debuggerActivity.setListAdapter(b_2.b(b_2.this), b_2.c(b_2.this).Ch());
                    }

                    // Debugger activity is presented, allow to show debugger again
                    b_2.tQ().set(false);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof MaxDebuggerActivity) {
                    x_2.E(Strings.decode("", ""), Strings.decode("", ""));
                    // Clearing the reference makes uR false, so showMediationDebugger can launch
                    // the activity again.
                    b_2.b((WeakReference) null);
                }
            }
        });
    }

    public static WeakReference tP() {
        return aox;
    }

    public static AtomicBoolean tQ() {
        return aku;
    }

    private boolean uR() {
        // The static field is read once so the null check and get() use the same reference; a
        // cleared weak reference counts as no activity.
        final WeakReference<MaxDebuggerActivity> activityRef = aox;
        return (activityRef != null && activityRef.get() != null);
    }

    @Override
    public String toString() {
        return Strings.decode("", "") + aoy + Strings.decode("", "");
    }

    public boolean uQ() {
        return aoA;
    }
}
