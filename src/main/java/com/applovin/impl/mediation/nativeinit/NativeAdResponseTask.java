/*
 * Turns a bid response held in extraParameters into a native ad and schedules a follow-up task
 * that loads it. run reads the first bid and its first seat bid, and reports NO_FILL to the
 * listener when either array is empty. Otherwise it fills nativeAdBuilder with text, icon, main
 * image and three tracker lists, then wraps the built ad in a response JSON. buildAdSpecificParams
 * reads the builder and mediaUrl, so run must fill them before it is called. The collect helpers
 * filter array entries through getMatchingString.
 */
package com.applovin.impl.mediation.nativeinit;

import android.net.Uri;
import android.support.v4.media.BuildAndLogHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.payload.MediationAdPayloadBuilder;
import com.applovin.impl.mediation.payload.NativeAd2;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import app.util.AppUtils;
import strings.Strings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a native ad response and hands it to a native ad load task.
 */
public class NativeAdResponseTask extends MediationAdPayloadBuilder {

    /**
     * One builder per task, filled step by step in run and built only in buildAdSpecificParams.
     */
    private final NativeAd2.Builder nativeAdBuilder = NativeAd2.builder();
    private final AppLovinNativeAdLoadListener loadListener;

    private String adTitle = "";
    private String adBody = "";
    private String adCallToAction = "";
    /**
     * Stays null unless the seat bid holds the field, so an absent value reaches the response as
     * null rather than empty.
     */
    private String mediaUrl = null;

    public NativeAdResponseTask(final JSONObject ad, final MaxAdapterResponseParameters parameters,
                                MaxAdFormat format, AppLovinNativeAdLoadListener listener,
                                final n_2 sdk) {
        // The remaining arguments go to the superclass, which supplies the inherited
        // extraParameters, logger and sdk used in run.
        super(Strings.k("", ""), ad, parameters, format, sdk);

        // Every outcome of run is reported to this listener, either directly as NO_FILL or through
        // the scheduled load task.
        loadListener = listener;
    }

    @Override
    public void run() {
        final JSONArray bids = AppUtils.getJsonArray(extraParameters, Strings.k("", ""));

        // An empty array ends the task before any builder field is set, so nothing is scheduled.
        if (bids.length() == 0) {
            if (x_2.FL()) {
                logger.h(Strings.k("", ""), Strings.k("", ""));
            }
            loadListener.onNativeAdLoadFailed(AppLovinError.NO_FILL);
            return;
        }

        // Only the first bid is used; the empty-object fallback keeps the following lookups on
        // their defaults instead of null.
        final JSONObject bid = JsonUtils.getJSONObject(bids, 0, new JSONObject());
        final JSONArray seatBids = AppUtils.getJsonArray(bid, Strings.k("", ""));
        final String bidId = JsonUtils.getString(bid, Strings.k("", ""), "");

        // A bid with no seat bids fails the same way as no bids at all.
        if (seatBids.length() == 0) {
            if (x_2.FL()) {
                logger.h(Strings.k("", ""), Strings.k("", ""));
            }
            loadListener.onNativeAdLoadFailed(AppLovinError.NO_FILL);
            return;
        }

        // Only the first seat bid is read, and it supplies every ad field and the impression
        // tracker array below.
        final JSONObject seatBid = JsonUtils.getJSONObject(seatBids, 0, new JSONObject());
        adTitle = JsonUtils.getString(seatBid, Strings.k("", ""), "");
        if (x_2.FL()) {
            logger.f(Strings.k("", ""),
                    Strings.k("","") + adTitle + Strings.k("","") + bidId + Strings.k("",""));
        }
        adBody = JsonUtils.getString(seatBid, Strings.k("", ""), "");
        adCallToAction = JsonUtils.getString(seatBid, Strings.k("", ""), "");

        // The null default marks the field as absent, unlike the empty defaults used for the text
        // fields.
        mediaUrl = JsonUtils.getString(seatBid, Strings.k("", ""), null);

        nativeAdBuilder.setVersion(Strings.k("", ""));
        nativeAdBuilder.setTitle(JsonUtils.getString(seatBid, Strings.k("", ""), ""));
        nativeAdBuilder.setAdvertiser(JsonUtils.getString(seatBid, Strings.k("", ""), ""));
        nativeAdBuilder.setBody(JsonUtils.getString(seatBid, Strings.k("", ""), ""));
        nativeAdBuilder.setIconUrl(JsonUtils.getString(seatBid, Strings.k("", ""), null));

        // Only the first entry of this array is read
        JSONArray assets = AppUtils.getJsonArray(seatBid, Strings.k("", ""));
        // If the first entry is missing or not an object, the main image stays unset.
        if (assets.length() > 0) {
            JSONObject img = assets.optJSONObject(0);
            if (img != null) {
                nativeAdBuilder.setMainImageUrl(JsonUtils.getString(img, Strings.k("", ""), null));
                // Missing dimensions default to 0.
                nativeAdBuilder.setMainImageWidth(JsonUtils.getInt(img, Strings.k("", ""), 0));
                nativeAdBuilder.setMainImageHeight(JsonUtils.getInt(img, Strings.k("", ""), 0));
            }
        }

        // These three sources come from different levels: one from the seat bid, one from the bid,
        // and one from an object nested in extraParameters.
        JSONArray imptrackers = JsonUtils.getJSONArray(seatBid, Strings.k("", ""), null);
        JSONObject adm = JsonUtils.getJSONObject(bid, Strings.k("", ""), null);
        JSONArray clicktrackers = JsonUtils.getJSONArray(JsonUtils.getJSONObject(extraParameters, Strings.k("", ""), null), Strings.k("", ""), null);

        // The same tracker array feeds all three lists, and each helper filters it with its own
        // key and value checks.
        nativeAdBuilder.setMediaAssets(collectStringArray(adm, imptrackers));
        nativeAdBuilder.setJsTrackers(collectDecodedUrls(imptrackers, clicktrackers));
        nativeAdBuilder.setClickTrackers(collectUrls(adm, imptrackers, clicktrackers));

        // This must come after the builder is filled, because buildAdSpecificParams builds the ad
        // from the builder's current state.
        JSONObject response = buildResponse(buildAdSpecificParams());
        if (x_2.FL()) {
            BuildAndLogHelper.logBetween("", "", new StringBuilder(), bidId, "", "", logger, Strings.k("", ""));
        }

        // The scheduled task gets the finished response and the same listener, so the final load
        // result is reported from there.
        com.applovin.impl.sdk.nativeAd.d_2 loadTask = new com.applovin.impl.sdk.nativeAd.d_2(response, loadListener, sdk);
        ((n_2) sdk).Cj().a(loadTask, q_2.a_2.aVO);
    }

    /**
     * Adds three fields to the built bid response, the last of which is mediaUrl, which may be
     * null when the seat bid lacks it.
     */
    @Override
    public JSONObject buildAdSpecificParams() {
        JSONObject resultObj = buildBidResponse(nativeAdBuilder.build());
        JsonUtils.putString(resultObj, Strings.k("", ""), Strings.k("", ""));
        JsonUtils.putString(resultObj, Strings.k("", ""), Strings.k("", ""));
        JsonUtils.putString(resultObj, Strings.k("", ""), mediaUrl);
        return resultObj;
    }

    private JSONArray collectStringArray(@Nullable JSONObject firstArray, @Nullable JSONArray secondArray) {
        // Collects an optional value from the object first, followed by each array entry that
        // matches, in array order.
        JSONArray urls = new JSONArray();

        // A null object or missing field gives null, which the validity check skips.
        String validFirstUrl = JsonUtils.getString(firstArray, Strings.k("", ""), null);
        if (StringUtils.isValidString(validFirstUrl)) {
            if (x_2.FL()) {
                AppUtils.logMessage("", "", new StringBuilder(), validFirstUrl, logger, Strings.k("", ""));
            }
            urls.put(validFirstUrl);
        }

        if (secondArray != null) {
            for (int i = 0; i < secondArray.length(); i++) {
                // An entry that is not a JSON object, or whose fields do not match, yields null
                // and is skipped.
                String validSecondUrl = getMatchingString(JsonUtils.getObjectAtIndex(secondArray, i, null), Strings.k("", ""), Strings.k("", ""));

                if (!TextUtils.isEmpty(validSecondUrl)) {
                    if (x_2.FL()) {
                        AppUtils.logMessage("", "", new StringBuilder(), validSecondUrl, logger, Strings.k("", ""));
                    }
                    urls.put(validSecondUrl);
                }
            }
        }
        return urls;
    }

    /**
     * Builds a list in a fixed order: up to two values from the object, then matching entries of
     * the second array, then of the third. For example, if the second array has three entries,
     * where the first matches the primary pair, the second matches only the fallback pair and the
     * third is a plain string, two URLs are added from it.
     */
    private List<String> collectUrls(@Nullable JSONObject firstArray, @Nullable JSONArray secondArray, @Nullable JSONArray thirdArray) {
        List<String> urls = new ArrayList<>();

        String validFirstUrl = JsonUtils.getString(firstArray, Strings.k("", ""), null);
        if (StringUtils.isValidString(validFirstUrl)) {
            if (x_2.FL()) {
                AppUtils.logMessage("", "", new StringBuilder(), validFirstUrl, logger, Strings.k("", ""));
            }
            urls.add(validFirstUrl);
        }

        // This reads the same object a second time under another key, so both values can be added.
        String validSecondUrl = JsonUtils.getString(firstArray, Strings.k("", ""), null);
        if (StringUtils.isValidString(validSecondUrl)) {
            if (x_2.FL()) {
                AppUtils.logMessage("", "", new StringBuilder(), validSecondUrl, logger, Strings.k("", ""));
            }
            urls.add(validSecondUrl);
        }

        if (secondArray != null) {
            for (int i = 0; i < secondArray.length(); i++) {
                Object objectAtIndex = JsonUtils.getObjectAtIndex(secondArray, i, null);
                String validThirdUrl = getMatchingString(objectAtIndex, Strings.k("", ""), Strings.k("", ""));
                // Fall back to a second key/value pair when the first one does not match
                if (!StringUtils.isValidString(validThirdUrl)) {
                    // This retry uses the same entry, so each entry adds at most one URL.
                    validThirdUrl = getMatchingString(objectAtIndex, Strings.k("", ""), Strings.k("", ""));
                }

                if (!TextUtils.isEmpty(validThirdUrl)) {
                    if (x_2.FL()) {
                        AppUtils.logMessage("", "", new StringBuilder(), validThirdUrl, logger, Strings.k("", ""));
                    }
                    urls.add(validThirdUrl);
                }
            }
        }

        if (thirdArray != null) {
            for (int i = 0; i < thirdArray.length(); i++) {
                // A null key limits the check to the value field.
                String validFourthUrl = getMatchingString(JsonUtils.getObjectAtIndex(thirdArray, i, null), null, Strings.k("", ""));

                if (!TextUtils.isEmpty(validFourthUrl)) {
                    if (x_2.FL()) {
                        AppUtils.logMessage("", "", new StringBuilder(), validFourthUrl, logger, Strings.k("", ""));
                    }
                    urls.add(validFourthUrl);
                }
            }
        }
        return urls;
    }

    /**
     * Entries from both arrays are percent-decoded before they are stored; for example, "a%20b"
     * becomes "a b". Empty results are skipped before decoding.
     */
    private List<String> collectDecodedUrls(@Nullable JSONArray firstArray, @Nullable JSONArray secondArray) {
        List<String> urls = new ArrayList<>();
        if (firstArray != null) {
            for (int i = 0; i < firstArray.length(); i++) {
                String validUrl = getMatchingString(JsonUtils.getObjectAtIndex(firstArray, i, null), null, Strings.k("", ""));
                if (!TextUtils.isEmpty(validUrl)) {
                    urls.add(Uri.decode(validUrl));
                }
            }
        }

        if (secondArray != null) {
            for (int i = 0; i < secondArray.length(); i++) {
                String validUrl = getMatchingString(JsonUtils.getObjectAtIndex(secondArray, i, null), null, Strings.k("", ""));
                if (!TextUtils.isEmpty(validUrl)) {
                    urls.add(Uri.decode(validUrl));
                }
            }
        }
        return urls;
    }

    /**
     * Returns a value of the given JSON object when its two check fields match the given
     * values; a value that is not a valid string is not checked.
     */
    @Nullable
    private String getMatchingString(Object obj, String key, String expectedValue) {
        if (obj instanceof JSONObject) {
            JSONObject objectToReturnFrom = (JSONObject) obj;
            // Absent check fields read as empty, so they can only match an expected value that is
            // skipped as invalid.
            String keyValue = JsonUtils.getString(objectToReturnFrom, Strings.k("", ""), "");
            String expectedKeyValue = JsonUtils.getString(objectToReturnFrom, Strings.k("", ""), "");

            // Both comparisons ignore case. For example, with a null key and an expected value of
            // "x", an object whose value field is "X" passes regardless of its key field.
            if ((!StringUtils.isValidString(key) || key.equalsIgnoreCase(keyValue))
                    && (!StringUtils.isValidString(expectedValue) || expectedValue.equalsIgnoreCase(expectedKeyValue))) {
                // The returned value can still be null when the object passes both checks but
                // lacks the field.
                return JsonUtils.getString(objectToReturnFrom, Strings.k("", ""), null);
            }
        }

        return null;
    }
}
