/*
 * Builds the JSON body and network request for a mediation ad call, and supplies helper JSON for
 * user and consent data. The eight-parameter a(...) gathers custom parameters from the adapter
 * response parameters, an initialization map chosen from sdk, and up to seven optional extra
 * sections carried by a_2, then nests them into one body through the private builders. App info is
 * computed once and held in the static awg, so later requests reuse it. zJ reads a stored flag
 * that zI uses to decide whether consent fields are added. Extras are assembled with the a_3
 * builder obtained from a_2.zK().
 */
package com.applovin.impl.mediation.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import app.util.AppUtils;
import com.applovin.impl.sdk.config.d_2;
import com.applovin.impl.sdk.config.PreferencesStore;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.i;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Subclasses supply tag, which is also passed to the debug log in a(...); sdk and awh are fixed at
 * construction.
 */
public abstract class b_2 {
    /**
     * Process-wide cache for z(): null until the first request builds it, then the same object for
     * every instance.
     */
    private static JSONObject awg;
    public final String tag;
    public final n_2 sdk;
    public final SharedPreferences awh;

    public b_2(String tag, n_2 sdk) {
        this.tag = tag;
        this.sdk = sdk;
        awh = PreferenceManager.getDefaultSharedPreferences(n_2.getApplicationContext());
    }

    /**
     * Every optional section comes from requestExtras through a_2's static accessors, which return
     * null when requestExtras is null, so a null requestExtras simply leaves all extras out. The
     * sdk parameter, not the field, is used for the initialization map and the request builder.
     */
    public com.applovin.impl.sdk.network.c_2 a(final String url,
                                                final String adUnitId,
                                                final MaxAdapterResponseParameters parameters,
                                                final MaxAdFormat adFormat,
                                                @Nullable final a_2 requestExtras,
                                                final Map<String, String> headers,
                                                final boolean shouldBeCached,
                                                final n_2 sdk) {
        sdk.Ci();
        if (x_2.FL()) {
            AppUtils.logMessage("", "", new StringBuilder(), adUnitId, sdk.Ci(), tag);
        }

        final Bundle customParameters = parameters.getCustomParameters();
        final Context context = n_2.getApplicationContext();

        // The map from Cr().Dr() is used whenever Cr() is non-null, otherwise Co().aM(false). This
        // same map feeds both the mediation section and the f() section, so the two always read
        // from one source.
        final Map<String, Object> initializationParameters =
                (sdk.Cr() != null) ?
                        sdk.Cr().Dr() :
                        sdk.Co().aM(false);

        JSONObject body = new JSONObject();
        JsonUtils.putString(body, StringDecoder.decode("", ""), adUnitId);
        JsonUtils.putBoolean(body, StringDecoder.decode("", ""), parameters.isTesting());
        // Format extras are nested inside the single format object rather than placed at the top
        // level.
        JsonUtils.putJsonArrayIfValid(body, StringDecoder.decode("", ""), a(customParameters, adFormat, a_2.a(requestExtras)));
        // Starts from a copy of the cached app info, so adapter extras merged here never touch
        // awg.
        JsonUtils.putJSONObjectIfValid(body, StringDecoder.decode("", ""), a(customParameters, a_2.b(requestExtras), context));
        JsonUtils.putJSONObjectIfValid(body, StringDecoder.decode("", ""), a(a_2.c(requestExtras), initializationParameters, sdk));
        JsonUtils.putJSONObjectIfValid(body, StringDecoder.decode("", ""), i(a_2.d(requestExtras)));
        JsonUtils.putJSONObjectIfValid(body, StringDecoder.decode("", ""), j(a_2.e(requestExtras)));
        JsonUtils.putJSONObjectIfValid(body, StringDecoder.decode("", ""), a(a_2.f(requestExtras), context));
        JsonUtils.putJSONObjectIfValid(body, StringDecoder.decode("", ""), f(initializationParameters));
        // defaultParams (awi, returned by g) is the only extra placed directly at the top level;
        // every other extra is wrapped inside a section built above.
        JsonUtils.putJSONObjectIfValid(body, StringDecoder.decode("", ""), a_2.g(requestExtras));

        // url, headers, body and shouldBeCached go to the builder started by F(sdk); an empty
        // JSONObject is passed to ad, and Jd() produces the request that is returned.
        return com.applovin.impl.sdk.network.c_2.F(sdk)
                .da(url)
                .db(StringDecoder.decode("", ""))
                .k(headers)
                .L(body)
                .ad(new JSONObject())
                .aU(false)
                .aW(shouldBeCached)
                .Jd();
    }

    /**
     * Copies one entry from the sdk's map into a new object and adds a tri-state flag written as
     * one of two strings.
     */
    public JSONObject zH() {
        JSONObject userData = new JSONObject();

        // Uses Cr().Ef() when Cr() is non-null, otherwise Co().Dx(); if the key is absent, Map.get
        // yields null and that null is what reaches putObject.
        JsonUtils.putObject(
                userData,
                StringDecoder.decode("", ""),
                ((sdk.Cr() != null) ?
                        sdk.Cr().Ef() :
                        sdk.Co().Dx())
                        .get(StringDecoder.decode("", "")));

        Boolean isMarketingEnabled = com.applovin.impl.privacy.a_2.Ai().B(n_2.getApplicationContext());
        // A null result means no answer is known, so the key is left out instead of being written
        // as either string.
        if (isMarketingEnabled != null) {
            JsonUtils.putString(
                    userData,
                    StringDecoder.decode("", ""),
                    isMarketingEnabled ?
                            StringDecoder.decode("", "") :
                            StringDecoder.decode("", ""));
        }

        return userData;
    }

    /**
     * Returns an empty object unless zJ() reports true.
     */
    public JSONObject zI() {
        JSONObject consentData = new JSONObject();

        Boolean consentFlag = zJ();
        // The null check comes first because unboxing a null Boolean would throw
        // NullPointerException; null and false both skip the block.
        if (consentFlag != null && consentFlag) {
            Boolean isAnalyticsEnabled = com.applovin.impl.privacy.a_2.Ah().B(n_2.getApplicationContext());
            JsonUtils.putBoolean(
                    consentData,
                    StringDecoder.decode("", ""),
                    isAnalyticsEnabled);
            JsonUtils.putString(
                    consentData,
                    StringDecoder.decode("", ""),
                    sdk.CH().AN());
        }

        return consentData;
    }

    /**
     * @return The stored flag read as a string, int, long or boolean, or null when it is not stored.
     */
    public Boolean zJ() {
        // Reads the default preferences directly rather than the awh field; an absent key returns
        // null at once, before any typed read.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(n_2.getApplicationContext());
        String key = d_2.aTj.getName();
        boolean isKeyPresent = defaultSharedPreferences.contains(key);
        if (!isKeyPresent) {
            return null;
        }

        // Types are tried in the order string, int, long, boolean. A string that passes
        // isValidString decides the result: true only if it equals one constant exactly or the
        // other ignoring case, so any other text yields false.
        String fromString = PreferencesStore.readTypedLogged(key, "", String.class, defaultSharedPreferences, false);
        if (StringUtils.isValidString(fromString)) {
            return fromString.equals(StringDecoder.decode("", "")) ||
                    fromString.equalsIgnoreCase(StringDecoder.decode("", ""));
        }

        // Integer.MAX_VALUE acts as a not-found sentinel: a stored 3 gives true, 0 or -2 give
        // false, and a result equal to MAX_VALUE moves on to the long read.
        Integer fromInt = PreferencesStore.readTypedLogged(key, Integer.MAX_VALUE, Integer.class, defaultSharedPreferences, false);
        if (fromInt != null && fromInt != Integer.MAX_VALUE) {
            return fromInt > 0;
        }

        // Same sentinel scheme with Long.MAX_VALUE; for example a stored 5L gives true and 0L
        // gives false.
        Long fromLong = PreferencesStore.readTypedLogged(key, Long.MAX_VALUE, Long.class, defaultSharedPreferences, false);
        if (fromLong != null && fromLong != Long.MAX_VALUE) {
            return fromLong > 0;
        }

        // Last resort is a boolean read whose default is false.
        return PreferencesStore.readTypedLogged(key, false, Boolean.class, defaultSharedPreferences, false);
    }

    /**
     * Copies two Integer values out of the initialization map; the casts expect those entries to
     * be Integers or absent.
     */
    private JSONObject f(Map<String, Object> initializationParameters) {
        JSONObject intParams = new JSONObject();
        JsonUtils.putInt(intParams, StringDecoder.decode("", ""), (Integer) initializationParameters.get(StringDecoder.decode("", "")));
        JsonUtils.putInt(intParams, StringDecoder.decode("", ""), (Integer) initializationParameters.get(StringDecoder.decode("", "")));
        return intParams;
    }

    /**
     * Wraps privacyParams under a single key; the wrapper object is returned even when nothing was
     * added to it.
     */
    private JSONObject i(@Nullable JSONObject privacyParams) {
        JSONObject wrapper = new JSONObject();
        JsonUtils.putJSONObjectIfValid(wrapper, StringDecoder.decode("", ""), privacyParams);
        return wrapper;
    }

    /**
     * Same shape as i(), putting mediationParams under its own key.
     */
    private JSONObject j(@Nullable JSONObject mediationParams) {
        JSONObject wrapper = new JSONObject();
        JsonUtils.putJSONObjectIfValid(wrapper, StringDecoder.decode("", ""), mediationParams);
        return wrapper;
    }

    // Built once and cached for the lifetime of the process
    private static JSONObject z(Context context) {
        // Later calls return the first object whatever context is passed, so callers copy it
        // before adding keys, as the custom-parameters builder does.
        if (awg != null) return awg;

        PackageManager pm = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        PackageInfo info = null;
        // Any failure leaves info null, which turns the version field into an empty string instead
        // of aborting the request.
        try {
            info = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable ignore) {
            // Ignore any exceptions
        }

        JSONObject appInfo = new JSONObject();
        // Label and package name come from ApplicationInfo, so they do not depend on the package
        // lookup above succeeding.
        JsonUtils.putString(appInfo, StringDecoder.decode("", ""), pm.getApplicationLabel(applicationInfo).toString());
        JsonUtils.putString(appInfo, StringDecoder.decode("", ""), applicationInfo.packageName);
        JsonUtils.putString(appInfo, StringDecoder.decode("", ""), (info != null ? info.versionName : ""));
        awg = appInfo;
        return appInfo;
    }

    /**
     * Always returns an array holding exactly one format object.
     */
    private JSONArray a(Bundle customParameters, MaxAdFormat adFormat, @Nullable JSONObject adFormatObject) {
        JSONArray formatObjects = new JSONArray();
        JSONObject formatObject = new JSONObject();

        // A missing custom value falls back to 0.0.
        JsonUtils.putDouble(formatObject, StringDecoder.decode("", ""), customParameters.getDouble(StringDecoder.decode("", ""), 0.0d));

        // Only ad view formats get a size block; other formats skip it entirely.
        if (adFormat.isAdViewAd()) {
            JSONObject adSize = new JSONObject();
            // Custom ints override the format's own size; with no custom width, a format whose
            // size is 320 wide writes 320.
            JsonUtils.putInt(adSize, StringDecoder.decode("", ""), customParameters.getInt(StringDecoder.decode("", ""), adFormat.getSize().getWidth()));
            JsonUtils.putInt(adSize, StringDecoder.decode("", ""), customParameters.getInt(StringDecoder.decode("", ""), adFormat.getSize().getHeight()));
            JSONArray allowedAdFormats = new JSONArray();

            allowedAdFormats.put(3);

            allowedAdFormats.put(5);

            allowedAdFormats.put(6);

            JsonUtils.putJsonArray(adSize, StringDecoder.decode("", ""), allowedAdFormats);
            JsonUtils.putJSONObject(formatObject, StringDecoder.decode("", ""), adSize);
        }

        // Format extras from requestExtras are added last, inside the same object.
        JsonUtils.putJSONObjectIfValid(formatObject, StringDecoder.decode("", ""), adFormatObject);

        formatObjects.put(formatObject);
        return formatObjects;
    }

    private JSONObject a(Bundle customParameters, @Nullable JSONObject adapterParams, Context context) {
        // The copy returned by shallowCopy, not awg itself, receives the keys added below, and a
        // new copy is made on each call.
        JSONObject customParamsJSONObject = JsonUtils.shallowCopy(z(context));
        // Both custom strings default to empty when absent from the bundle.
        JsonUtils.putString(customParamsJSONObject, StringDecoder.decode("", ""), customParameters.getString(StringDecoder.decode("", ""), ""));
        JsonUtils.putString(customParamsJSONObject, StringDecoder.decode("", ""), customParameters.getString(StringDecoder.decode("", ""), ""));
        JsonUtils.putJSONObjectIfValid(customParamsJSONObject, StringDecoder.decode("", ""), adapterParams);
        return customParamsJSONObject;
    }

    private JSONObject a(@Nullable JSONObject userParams, Map<String, Object> initializationParameters, n_2 sdk) {
        JSONObject mediationInfo = new JSONObject();

        // String.valueOf turns a missing map entry into the text "null" rather than omitting the
        // key.
        JsonUtils.putString(mediationInfo, StringDecoder.decode("", ""), String.valueOf(initializationParameters.get(StringDecoder.decode("", ""))));
        // The Boolean casts pass null through for a missing entry.
        JsonUtils.putBoolean(mediationInfo, StringDecoder.decode("", ""), (Boolean) initializationParameters.get(StringDecoder.decode("", "")));
        JsonUtils.putBoolean(mediationInfo, StringDecoder.decode("", ""), (Boolean) initializationParameters.get(StringDecoder.decode("", "")));
        JsonUtils.putString(mediationInfo, StringDecoder.decode("", ""), String.valueOf(initializationParameters.get(StringDecoder.decode("", ""))));
        JsonUtils.putString(mediationInfo, StringDecoder.decode("", ""), String.valueOf(initializationParameters.get(StringDecoder.decode("", ""))));
        JsonUtils.putString(mediationInfo, StringDecoder.decode("", ""), String.valueOf(initializationParameters.get(StringDecoder.decode("", ""))));
        JsonUtils.putString(mediationInfo, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        JsonUtils.putString(mediationInfo, StringDecoder.decode("", ""), String.valueOf(initializationParameters.get(StringDecoder.decode("", ""))));
        JsonUtils.putInt(mediationInfo, StringDecoder.decode("", ""), 1);
        JsonUtils.putInt(mediationInfo, StringDecoder.decode("", ""), i.K(sdk));
        JsonUtils.putInt(mediationInfo, StringDecoder.decode("", ""), (Integer) initializationParameters.get(StringDecoder.decode("", "")));
        JsonUtils.putInt(mediationInfo, StringDecoder.decode("", ""), (Integer) initializationParameters.get(StringDecoder.decode("", "")));
        // User extras are nested last, inside this object.
        JsonUtils.putJSONObjectIfValid(mediationInfo, StringDecoder.decode("", ""), userParams);

        return mediationInfo;
    }

    private JSONObject a(@Nullable JSONObject networkParams, Context context) {
        JSONObject privacyParams = new JSONObject();

        // Tri-state: the key is written only when a value is known, and left out on null.
        Boolean isAdsEnabled = com.applovin.impl.privacy.a_2.Ag().B(context);
        if (isAdsEnabled != null) {
            JsonUtils.putBoolean(privacyParams, StringDecoder.decode("", ""), isAdsEnabled);
        }

        JsonUtils.putJSONObjectIfValid(privacyParams, StringDecoder.decode("", ""), networkParams);

        return privacyParams;
    }

    /**
     * Immutable holder for seven optional sections. The static accessors are null-safe and their
     * letters do not follow field order: a gives formatParams, b adapterParams, c userParams, d
     * privacyParams, e mediationParams, f networkParams and g defaultParams.
     */
    public static class a_2 {
        @Nullable
        private final JSONObject awi;
        @Nullable
        private final JSONObject awj;
        @Nullable
        private final JSONObject awk;
        @Nullable
        private final JSONObject awl;
        @Nullable
        private final JSONObject awm;
        @Nullable
        private final JSONObject awn;
        @Nullable
        private final JSONObject awo;

        /**
         * References are stored as given, not copied, so later changes to a passed JSONObject show
         * up in any request built from it.
         */
        public a_2(@Nullable JSONObject defaultParams, @Nullable JSONObject formatParams, @Nullable JSONObject adapterParams, @Nullable JSONObject userParams, @Nullable JSONObject privacyParams, @Nullable JSONObject mediationParams, @Nullable JSONObject networkParams) {
            this.awi = defaultParams;
            this.awj = formatParams;
            this.awk = adapterParams;
            this.awl = userParams;
            this.awm = privacyParams;
            this.awn = mediationParams;
            this.awo = networkParams;
        }

        public static JSONObject a(a_2 requestExtras) {
            return requestExtras != null ? requestExtras.awj : null;
        }

        public static JSONObject b(a_2 requestExtras) {
            return requestExtras != null ? requestExtras.awk : null;
        }

        public static JSONObject c(a_2 requestExtras) {
            return requestExtras != null ? requestExtras.awl : null;
        }

        public static JSONObject d(a_2 requestExtras) {
            return requestExtras != null ? requestExtras.awm : null;
        }

        public static JSONObject e(a_2 requestExtras) {
            return requestExtras != null ? requestExtras.awn : null;
        }

        public static JSONObject f(a_2 requestExtras) {
            return requestExtras != null ? requestExtras.awo : null;
        }

        public static JSONObject g(a_2 requestExtras) {
            return requestExtras != null ? requestExtras.awi : null;
        }

        /**
         * Each call returns a new, empty builder.
         */
        public static a_3 zK() {
            return new a_3();
        }


        /**
         * Setters exist only for defaultParams, formatParams, privacyParams and networkParams, so
         * awk, awl and awn are always null in holders built here.
         */
        public static class a_3 {
            private JSONObject awi;
            private JSONObject awj;
            private JSONObject awk;
            private JSONObject awl;
            private JSONObject awm;
            private JSONObject awn;
            private JSONObject awo;


            public a_3 k(@Nullable JSONObject defaultParams) {
                this.awi = defaultParams;
                return this;
            }

            public a_3 l(@Nullable JSONObject formatParams) {
                this.awj = formatParams;
                return this;
            }

            public a_3 m(@Nullable JSONObject privacyParams) {
                this.awm = privacyParams;
                return this;
            }

            public a_3 n(@Nullable JSONObject networkParams) {
                this.awo = networkParams;
                return this;
            }

            @Override
            public String toString() {
                // String concatenation prints absent sections as null.
                return StringDecoder.decode("", "") +
                        awi +
                        StringDecoder.decode("", "") +
                        awj +
                        StringDecoder.decode("", "") +
                        awk +
                        StringDecoder.decode("", "") +
                        awl +
                        StringDecoder.decode("", "") +
                        awm +
                        StringDecoder.decode("", "") +
                        awn +
                        StringDecoder.decode("", "") +
                        awo +
                        StringDecoder.decode("", "");
            }

            /**
             * Each call makes a new a_2 from the current fields, so one builder can produce
             * several holders that share the same JSONObject references.
             */
            public a_2 zL() {
                return new a_2(awi, awj, awk, awl, awm, awn, awo);
            }

        }

    }

}
