/*
 * Collects SDK, device, app, privacy and user data, sends it as one network request, and hands the
 * JSON result to a single listener. run() builds query parameters with Fs() and a body with wg(),
 * schedules a fallback task b_2, and submits a request task whose success and error callbacks
 * route through R. R reads and clears the listener under a lock, so whichever of success, error or
 * fallback arrives first delivers the result and the others do nothing. The optional
 * security-provider install is tried at most once per process because its flag is static.
 */
package com.applovin.impl.sdk.e;

import android.app.ActivityManager;

import com.applovin.impl.sdk.array.ArrayService;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.security.ProviderInstaller;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class l
        extends d_2 {

    /**
     * Static, so it is shared by every instance; once it is set, no later task in the process
     * tries the provider install again.
     */
    private static final AtomicBoolean aVv = new AtomicBoolean();

    /**
     * Request version given to the constructor; it is written into the body and, when above 1,
     * adds the ArrayService fields.
     */
    private final int aDH;
    /**
     * Lock guarding the read-and-clear of aVx in R.
     */
    private final Object aVw = new Object();

    public interface a_2 {
        void H(JSONObject input);
    }

    /**
     * Set by the constructor and cleared to null on the first delivery, which is how b_2 tells
     * whether a result has already been sent.
     */
    private a_2 aVx;

    public l(final int requestVersion, final com.applovin.impl.sdk.n_2 sdk, final a_2 callback) {
        super(StringDecoder.decode("", ""), sdk, true);
        this.aDH = requestVersion;
        this.aVx = callback;
    }

    // Hands the response to the listener at most once
    private void R(final JSONObject response) {
        // The listener is copied and cleared inside the lock but called outside it, so a slow
        // listener never holds the lock. A second caller sees null and returns.
        final a_2 callback;
        synchronized (aVw) {
            callback = this.aVx;
            this.aVx = null;
        }
        if (callback != null) {
            callback.H(response);
        }
    }

    /**
     * Gives nested and anonymous classes read access to the listener.
     */
    public static a_2 a(l task) {
        return task.aVx;
    }

    public Map<String, String> Fs() {
        final Map<String, String> queryParams = new HashMap<String, String>();

        // The random identifier goes into the query only when both SETTING_329 and SETTING_328 are
        // off.
        if (!this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_329)) {
            if (!this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_328)) {
                queryParams.put(StringDecoder.decode("", ""), UUID.randomUUID().toString());
            }
        }

        if (!this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_315)) {
            queryParams.put(StringDecoder.decode("", ""), this.sdk.getSdkKey());
        }

        // Each privacy flag is added only when its state is known (not null), as the string "true"
        // or "false". An unset state leaves the parameter out entirely.
        final Boolean analyticsSetting = com.applovin.impl.privacy.a_2.Ah().B(rY());
        if (analyticsSetting != null) {
            queryParams.put(StringDecoder.decode("", ""), analyticsSetting.toString());
        }

        final Boolean adsConsent = com.applovin.impl.privacy.a_2.Ag().B(rY());
        if (adsConsent != null) {
            queryParams.put(StringDecoder.decode("", ""), adsConsent.toString());
        }

        final Boolean marketing = com.applovin.impl.privacy.a_2.Ai().B(rY());
        if (marketing != null) {
            queryParams.put(StringDecoder.decode("", ""), marketing.toString());
        }

        return queryParams;
    }

    @Override
    public void run() {
        // compareAndSet lets only the first task whose h.LV() check is false attempt
        // ProviderInstaller.installIfNeeded. Any Throwable is caught and logged only when FL() is
        // true, so a failed install never stops the request below.
        if (!com.applovin.impl.sdk.utils.h.LV() && aVv.compareAndSet(false, true)) {
            try {
                ProviderInstaller.installIfNeeded(com.applovin.impl.sdk.n_2.getApplicationContext());
            } catch (Throwable th) {
                if (com.applovin.impl.sdk.x_2.FL()) {
                    logger.c(tag,
                            StringDecoder.decode("", ""), 
                            th);
                }
            }
        }
        // Parameters and body are rebuilt on every run, so each run gets fresh random identifiers
        // and current settings.
        final Map<String, String> queryParams = Fs();
        final JSONObject payload = wg();

        final com.applovin.impl.sdk.network.c_2 request = com.applovin.impl.sdk.network.c_2.F(this.sdk)
                .da(Lw())
                .dc(Lx())
                .j(queryParams)
                .L(payload)
                .aW(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_340))
                .db(StringDecoder.decode("", ""))
                .ad(new JSONObject())
                .gE(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_213).intValue())
                .gG(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_216).intValue())
                .gF(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_212).intValue())
                .aT(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_225).booleanValue())
                .a(com.applovin.impl.sdk.utils.o.a_2.gX(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_320).intValue()))
                .aV(true)
                .Jd();
        // Schedules the fallback b_2 with SETTING_212 plus 250, the same setting passed to gF
        // above. For example, a setting of 7000 gives 7250. If no response has arrived by then,
        // b_2 delivers an empty object.
        this.sdk.Cj().a(new b_2(sdk), q_2.a_2.aVR, this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_212).intValue() + 250L);

        // Anonymous request task. Both callbacks deliver through l.a, so the first of them or of
        // b_2 wins.
        w_2<JSONObject> requestTask = new w_2<JSONObject>(request, this.sdk, Lb()) {
            @Override
            public void a(final String url, final JSONObject response, final int statusCode) {
                // The response is delivered before the success is reported to CN(), so a failure
                // in reporting cannot keep the listener from getting it.
                l.a(l.this, response);

                this.sdk.CN().c(StringDecoder.decode("", ""), url, statusCode);
            }

            @Override
            public void a(final String url, final int errorCode, final String message, final JSONObject jsonObject) {
                if (com.applovin.impl.sdk.x_2.FL()) {
                    this.logger.i(this.tag,
                            StringDecoder.decode("", "") + errorCode);
                }

                JSONObject passableResponse = jsonObject;
                if (passableResponse == null) {
                    // The listener always receives a non-null object
                    passableResponse = new JSONObject();
                }

                l.a(l.this, passableResponse);

                // After the listener has its object, the failure is reported to CN() with the
                // error code and the message wrapped in a one-entry map.
                final HashMap<String, String> stats = CollectionUtils.hashMap(StringDecoder.decode("", ""), message);
                this.sdk.CN().a(StringDecoder.decode("", ""), url, errorCode, stats);
            }
        };
        // The task is given the same two settings that Lw and Lx read, then submitted to Cj() for
        // execution.
        requestTask.e(com.applovin.impl.sdk.config.SettingKey.SETTING_80);
        requestTask.f(com.applovin.impl.sdk.config.SettingKey.SETTING_81);
        this.sdk.Cj().b(requestTask);
    }

    /**
     * Build a JSON Object with all the data we want to send with this network request.
     */
    public JSONObject wg() {
        // Every field is added inside one try. A JSONException stops further additions, but the
        // fields already added stay and the partial object is still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_328) || this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_328)) {
                jsonObject.put(StringDecoder.decode("", ""), UUID.randomUUID().toString());
            }
            // The SDK version, the version from f_2 and the request version are always sent.
            // putStringIfValid skips the f_2 value when it is not a valid string.
            jsonObject.put(StringDecoder.decode("", ""), AppLovinSdk.VERSION);

            JsonUtils.putStringIfValid(jsonObject, StringDecoder.decode("", ""), com.applovin.impl.sdk.f_2.getVersion());
            jsonObject.put(StringDecoder.decode("", ""), this.aDH);

            jsonObject.put(StringDecoder.decode("", ""), this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_16));

            // These two flags are written only when true; their absence stands for false.
            if (this.sdk.Dg()) {
                jsonObject.put(StringDecoder.decode("", ""), true);
            }
            if (!this.sdk.Cg()) {
                jsonObject.put(StringDecoder.decode("", ""), true);
            }

            JsonUtils.putStringIfValid(jsonObject, StringDecoder.decode("", ""), this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_249));
            JsonUtils.putStringIfValid(jsonObject, StringDecoder.decode("", ""), this.sdk.getMediationProvider());
            JsonUtils.putStringIfValid(jsonObject, StringDecoder.decode("", ""), this.sdk.Dh());

            //
            // DEVICE INFO
            //

            jsonObject.put(StringDecoder.decode("", ""), com.applovin.impl.mediation.events.AdapterManager.getAdapterInfos(this.sdk));

            // Device data comes from Cr() when it exists, otherwise from Co(). The app dictionary
            // below and the privacy branch follow the same choice.
            final Map<String, Object> deviceDict = this.sdk.Cr() != null ? this.sdk.Cr().Ef() : this.sdk.Co().Dx();

            jsonObject.put(StringDecoder.decode("", ""), deviceDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), deviceDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), deviceDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), deviceDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), deviceDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), deviceDict.get(StringDecoder.decode("", "")));

            final List<String> astAdUnits = this.sdk.getSettings().getInitializationAdUnitIds();
            // Blank entries are dropped before joining. Passing the list size as the limit joins
            // every remaining id, so ["a", " ", "b"] yields the two ids a and b.
            if (astAdUnits != null && astAdUnits.size() > 0) {
                final List<String> removedEmptyStrings = CollectionUtils.removeTrimmedEmptyStrings(astAdUnits);
                jsonObject.put(StringDecoder.decode("", ""), CollectionUtils.implode(removedEmptyStrings, removedEmptyStrings.size()));
            }

            jsonObject.put(StringDecoder.decode("", ""), deviceDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), deviceDict.get(StringDecoder.decode("", "")));

            // This value is added only when it is a String, and then only if putStringIfValid
            // accepts it. Any other type is silently skipped.
            final Object rawValue = deviceDict.get(StringDecoder.decode("", ""));
            if (rawValue instanceof String) {
                JsonUtils.putStringIfValid(jsonObject, StringDecoder.decode("", ""), (String) rawValue);
            }

            jsonObject.put(StringDecoder.decode("", ""), this.sdk.CG().At());

            //
            // APP INFO
            //

            final Map<String, Object> appDict = this.sdk.Cr() != null ? this.sdk.Cr().Dp() : this.sdk.Co().Dp();

            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));
            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));

            jsonObject.put(StringDecoder.decode("", ""), appDict.get(StringDecoder.decode("", "")));

            // The last trim-memory level is sent only when SETTING_259 is on.
            if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_259)) {
                jsonObject.put(StringDecoder.decode("", ""), this.sdk.Cz().getLastTrimMemoryLevel());
            }

            // Wrapped in its own try that swallows every Throwable, so a missing or failing system
            // service leaves out the four memory fields without ending the rest of the build.
            try {
                ActivityManager activityManager = (ActivityManager) com.applovin.impl.sdk.n_2.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();

                if (activityManager != null) {
                    activityManager.getMemoryInfo(memInfo);
                    jsonObject.put(StringDecoder.decode("", ""), memInfo.availMem);
                    jsonObject.put(StringDecoder.decode("", ""), memInfo.totalMem);
                    jsonObject.put(StringDecoder.decode("", ""), memInfo.threshold);
                    jsonObject.put(StringDecoder.decode("", ""), memInfo.lowMemory);
                }
            } catch (Throwable th) {
                // Memory info is best effort; failures are ignored
            }

            final Map<String, String> customParameters = sdk.BX().getAllData();
            // An empty custom-data map adds no field, rather than an empty object.
            if (!customParameters.isEmpty()) {
                jsonObject.put(StringDecoder.decode("", ""), new JSONObject(customParameters));
            }

            //
            // PRIVACY INFO
            //

            if (this.sdk.Cr() != null) {
                // The tracking-transparency status and its LL().LM() value are always sent. The
                // LK() string and the IAB consent fields are added only when their settings are on
                // and ads consent is not explicitly true. For example, consent null or false
                // includes them, and consent true leaves them out.
                com.applovin.impl.sdk.utils.d_2.a_2 trackingTransparencyInfo = this.sdk.Cq().Ej();
                jsonObject.put(StringDecoder.decode("", ""), trackingTransparencyInfo.LJ());

                jsonObject.put(StringDecoder.decode("", ""), trackingTransparencyInfo.LL().LM());
                Boolean consent = com.applovin.impl.privacy.a_2.Ag().B(this.rY());
                if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_245) && StringUtils.isValidString(trackingTransparencyInfo.LK()) && !Boolean.TRUE.equals(consent)) {
                    jsonObject.put(StringDecoder.decode("", ""), trackingTransparencyInfo.LK());
                }

                final com.applovin.impl.sdk.q_2.b_2 iabConsentState = this.sdk.Cq().Eg();
                if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_238) && iabConsentState != null && !Boolean.TRUE.equals(consent)) {
                    jsonObject.put(StringDecoder.decode("", ""), iabConsentState.mQ());
                    jsonObject.put(StringDecoder.decode("", ""), iabConsentState.ER());
                }
            } else {
                // Mirrors the Cr() branch using Co() as the source. Here the IAB state is read
                // from the do_ and aDW fields instead of through methods.
                com.applovin.impl.sdk.utils.d_2.a_2 trackingTransparencyInfo = this.sdk.Co().DE();
                jsonObject.put(StringDecoder.decode("", ""), trackingTransparencyInfo.LJ());

                jsonObject.put(StringDecoder.decode("", ""), trackingTransparencyInfo.LL().LM());
                Boolean consent = com.applovin.impl.privacy.a_2.Ag().B(this.rY());
                if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_245) && StringUtils.isValidString(trackingTransparencyInfo.LK()) && !Boolean.TRUE.equals(consent)) {
                    jsonObject.put(StringDecoder.decode("", ""), trackingTransparencyInfo.LK());
                }

                final com.applovin.impl.sdk.DataCollector.a_2 iabConsentState = this.sdk.Co().DF();
                if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_238) && iabConsentState != null && !Boolean.TRUE.equals(consent)) {
                    jsonObject.put(StringDecoder.decode("", ""), iabConsentState.do_);
                    jsonObject.put(StringDecoder.decode("", ""), iabConsentState.aDW);
                }
            }

            //
            // USER INFO
            //

            // user segment
            final String userSegmentName = this.sdk.getUserSegment().getName();
            // The segment name is URI-encoded and sent only when it is a valid string.
            if (StringUtils.isValidString(userSegmentName)) {
                jsonObject.put(StringDecoder.decode("", ""), StringUtils.encodeUriString(userSegmentName));
            }

            final Boolean userSegmentPropertiesEnabled = this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_241);
            // Segment properties from BV() and targeting data from BW() are each gated by their
            // own setting.
            if (userSegmentPropertiesEnabled) {
                jsonObject.put(StringDecoder.decode("", ""), this.sdk.BV());
            }

            final Boolean userTargetingDataEnabled = this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_243);
            if (userTargetingDataEnabled) {
                jsonObject.put(StringDecoder.decode("", ""), this.sdk.BW());
            }

            if (this.sdk.Da().isEnabled()) {
                jsonObject.put(StringDecoder.decode("", ""), true);
            }

            final List<String> matchedDebugAlDataKeys = this.sdk.Da().xz();
            // Matched debug keys are added only when the list is non-null and non-empty.
            if (matchedDebugAlDataKeys != null && !matchedDebugAlDataKeys.isEmpty()) {
                jsonObject.put(StringDecoder.decode("", ""), matchedDebugAlDataKeys);
            }

            // Extra parameters are always sent, even when the map is empty.
            final JSONObject extraParameters = new JSONObject(this.sdk.getSettings().getExtraParameters());
            jsonObject.put(StringDecoder.decode("", ""), extraParameters);

            // Only request versions above 1 carry the ArrayService fields. For example, version 1
            // omits all four and version 2 includes them. The direct-download flag is skipped when
            // null, while the token and package name fall back to empty strings.
            if (aDH > 1) {
                final ArrayService arrayService = sdk.CM();

                final Boolean arrayEnabled = arrayService.getIsDirectDownloadEnabled();
                if (arrayEnabled != null) {
                    jsonObject.put(StringDecoder.decode("", ""), arrayEnabled);
                }

                jsonObject.put(StringDecoder.decode("", ""), arrayService.getAppHubVersionCode());
                jsonObject.put(StringDecoder.decode("", ""), StringUtils.emptyIfNull(arrayService.getRandomUserToken()));
                jsonObject.put(StringDecoder.decode("", ""), StringUtils.emptyIfNull(arrayService.getAppHubPackageName()));
            }
        } catch (JSONException e) {
            if (com.applovin.impl.sdk.x_2.FL()) {
                logger.c(tag, StringDecoder.decode("", ""), e);
            }

            // Besides the conditional log, every JSONException is reported through CN().d,
            // whatever FL() returns.
            sdk.CN().d(tag, StringDecoder.decode("", ""), e);
        }

        return jsonObject;
    }

    /**
     * Entry point used by the request callbacks and b_2 to deliver through the once-only path in
     * R.
     */
    public static void a(l task, final JSONObject signalData) {
        task.R(signalData);
    }

    private String Lw() {
        // Converts the SETTING_80 value with i.a into the string passed to the request builder's
        // da. Lx does the same for SETTING_81 and dc.
        return com.applovin.impl.sdk.utils.i.a(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_80), StringDecoder.decode("", ""), getSdk());
    }

    private String Lx() {
        return com.applovin.impl.sdk.utils.i.a(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_81), StringDecoder.decode("", ""), getSdk());
    }

    /**
     * Fallback task scheduled by run(); it delivers an empty object if no response has been
     * delivered yet.
     */
    public class b_2 extends d_2 {
        public b_2(final com.applovin.impl.sdk.n_2 sdk) {
            super(StringDecoder.decode("", ""), sdk, true);
        }

        @Override
        public void run() {
            // This check reads aVx without the lock. A race with a late response is harmless
            // because R rechecks under the lock and lets only one delivery through.
            if (l.this.aVx != null) {
                if (com.applovin.impl.sdk.x_2.FL()) {
                    logger.i(tag,
                            StringDecoder.decode("", ""));
                }

                l.a(l.this, new JSONObject());
            }
        }
    }
}
