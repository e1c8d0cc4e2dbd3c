/*
 * Builds the JSON payloads for a mediated ad request and its bid response, with native ad content
 * turned into a nested impression object. buildRequestPayload and buildBidResponse each start from
 * a cached template, merge in server parameters parsed from a string in the adapter response
 * parameters, and then add per-call data. buildResponse wraps one bid object in a single-entry
 * array next to the ad size, ad type and ad unit id. Those size and type values are worked out
 * from the MaxAdFormat when the builder is constructed. The three template caches are static, so
 * every instance of every subclass shares them.
 */
package com.applovin.impl.mediation.payload;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.task.MonitoredTask;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdType;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public abstract class MediationAdPayloadBuilder
        extends MonitoredTask {
    /**
     * Filled on the first buildBaseParams call and returned unchanged by every later call,
     * whichever instance makes it.
     */
    private static JSONObject cachedBaseJson;
    private static JSONObject cachedBidJson;
    /**
     * Only buildPrivacyParams writes this. The same object is nested into both the base and bid
     * templates, so they share one privacy object.
     */
    private static JSONObject cachedPrivacyJson;
    public final JSONObject extraParameters;
    public final MaxAdapterResponseParameters parameters;
    public final MaxAdFormat format;
    public final Sdk sdk;
    private final AppLovinAdSize adSize;
    private final AppLovinAdType adType;
    /**
     * The constructor does not set this. buildResponse writes whatever value it holds at call
     * time, so callers assign it first.
     */
    public String adUnitId;

    public MediationAdPayloadBuilder(String name, JSONObject extraParameters, MaxAdapterResponseParameters parameters, MaxAdFormat format, Sdk sdk) {
        super(name, sdk);
        this.extraParameters = extraParameters;
        this.parameters = parameters;
        this.format = format;
        this.sdk = sdk;
        // Both lookups run here, so an unsupported format fails construction with
        // IllegalArgumentException instead of failing later in buildResponse.
        adSize = getAdSize(format);
        adType = getAdType(format);
    }


    /**
     * Nests three levels deep. The elements array, asset object, trackers array and version go
     * into an inner object. That object is wrapped in an assets object, which sits next to a
     * second copy of the version in the returned object.
     */
    private JSONObject createAdMetadata(NativeAd2 nativeAd) {
        JSONObject adMetadata = new JSONObject();
        JsonUtils.putJsonArray(adMetadata, StringDecoder.decode("", ""), createAdElements(nativeAd));
        JsonUtils.putJSONObject(adMetadata, StringDecoder.decode("", ""), createAssetArray(nativeAd));
        JsonUtils.putJsonArray(adMetadata, StringDecoder.decode("", ""), createTrackers(nativeAd));
        JsonUtils.putString(adMetadata, StringDecoder.decode("", ""), nativeAd.getVersion());
        JSONObject assets = new JSONObject();
        JsonUtils.putJSONObject(assets, StringDecoder.decode("", ""), adMetadata);
        JSONObject imp = new JSONObject();
        JsonUtils.putString(imp, StringDecoder.decode("", ""), nativeAd.getVersion());
        JsonUtils.putJSONObject(imp, StringDecoder.decode("", ""), assets);
        return imp;
    }

    /**
     * Title, advertiser and description are always added, in that order, each as an integer code
     * plus a data object. The image entry comes fourth and only when its URL is valid, so the
     * array holds 3 or 4 entries.
     */
    private JSONArray createAdElements(NativeAd2 nativeAd) {
        JSONArray elements = new JSONArray();

        // Title element
        JSONObject titleElement = new JSONObject();
        JsonUtils.putInt(titleElement, StringDecoder.decode("", ""), 1);
        JSONObject titleData = new JSONObject();
        JsonUtils.putString(titleData, StringDecoder.decode("", ""), nativeAd.getTitle());
        JsonUtils.putJSONObject(titleElement, StringDecoder.decode("", ""), titleData);
        elements.put(titleElement);

        // Advertiser element
        JSONObject advertiserElement = new JSONObject();
        JsonUtils.putInt(advertiserElement, StringDecoder.decode("", ""), 8);
        JSONObject advertiserData = new JSONObject();
        JsonUtils.putString(advertiserData, StringDecoder.decode("", ""), nativeAd.getAdvertiser());
        JsonUtils.putJSONObject(advertiserElement, StringDecoder.decode("", ""), advertiserData);
        elements.put(advertiserElement);

        // Description element
        JSONObject descriptionElement = new JSONObject();
        JsonUtils.putInt(descriptionElement, StringDecoder.decode("", ""), 4);
        JSONObject descriptionData = new JSONObject();
        JsonUtils.putString(descriptionData, StringDecoder.decode("", ""), nativeAd.getBody());
        JsonUtils.putJSONObject(descriptionElement, StringDecoder.decode("", ""), descriptionData);
        elements.put(descriptionElement);

        // Optional main image
        if (StringUtils.isValidString(nativeAd.getMainImageUrl())) {
            JSONObject imageElement = new JSONObject();
            JsonUtils.putInt(imageElement, StringDecoder.decode("", ""), 2);
            JSONObject imageData = new JSONObject();
            JsonUtils.putString(imageData, StringDecoder.decode("", ""), nativeAd.getMainImageUrl());
            JsonUtils.putInt(imageData, StringDecoder.decode("", ""), nativeAd.getMainImageWidth());
            JsonUtils.putInt(imageData, StringDecoder.decode("", ""), nativeAd.getMainImageHeight());
            JsonUtils.putJSONObject(imageElement, StringDecoder.decode("", ""), imageData);
            elements.put(imageElement);
        }
        return elements;
    }

    /**
     * Icon URL and media assets go in as returned by the ad, with no validity check like the one
     * applied to the main image.
     */
    private JSONObject createAssetArray(NativeAd2 nativeAd) {
        JSONObject assets = new JSONObject();
        JsonUtils.putString(assets, StringDecoder.decode("", ""), nativeAd.getIconUrl());
        JsonUtils.putJsonArray(assets, StringDecoder.decode("", ""), nativeAd.getMediaAssets());
        return assets;
    }

    /**
     * Click trackers are listed before JS trackers. Both kinds carry the same first integer, and
     * the second one tells them apart: 1 for click, 2 for JS. For example, two click URLs and one
     * JS URL give three entries in the order click, click, JS.
     */
    private JSONArray createTrackers(NativeAd2 nativeAd) {
        JSONArray trackers = new JSONArray();
        // Add click trackers
        for (String trackerUrl : nativeAd.getClickTrackers()) {
            JSONObject tracker = new JSONObject();
            JsonUtils.putString(tracker, StringDecoder.decode("", ""), trackerUrl);
            JsonUtils.putInt(tracker, StringDecoder.decode("", ""), 1);
            JsonUtils.putInt(tracker, StringDecoder.decode("", ""), 1);
            trackers.put(tracker);
        }
        // Add JS trackers
        for (String trackerUrl : nativeAd.getJsTrackers()) {
            JSONObject tracker = new JSONObject();
            JsonUtils.putString(tracker, StringDecoder.decode("", ""), trackerUrl);
            JsonUtils.putInt(tracker, StringDecoder.decode("", ""), 1);
            JsonUtils.putInt(tracker, StringDecoder.decode("", ""), 2);
            trackers.put(tracker);
        }
        return trackers;
    }
    /**
     * An instance method backed by a static cache. The first caller's call fixes the template for
     * all instances, and the constant values never vary by format.
     */
    private JSONObject buildBaseParams() {
        if (cachedBaseJson != null) return cachedBaseJson;

        JSONObject base = new JSONObject();

        JsonUtils.putInt(base, StringDecoder.decode("", ""), 0);
        JsonUtils.putString(base, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        JsonUtils.putString(base, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        JsonUtils.putBoolean(base, StringDecoder.decode("", ""), true);
        JsonUtils.putBoolean(base, StringDecoder.decode("", ""), false);
        JsonUtils.putBoolean(base, StringDecoder.decode("", ""), true);
        JsonUtils.putString(base, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        JsonUtils.putBoolean(base, StringDecoder.decode("", ""), true);

        // Goes through the shared privacy cache, so this nested object is the same instance the
        // bid template holds.
        JSONObject privacy = buildPrivacyParams();
        JsonUtils.putJSONObject(base, StringDecoder.decode("", ""), privacy);

        cachedBaseJson = base;
        return base;
    }

    /**
     * Each concrete subclass must implement this. It takes no arguments, so any input has to come
     * from instance fields such as format, parameters and extraParameters.
     */
    public abstract JSONObject buildAdSpecificParams();

    /**
     * Same caching pattern as buildBaseParams, with its own static field and a smaller set of
     * constants.
     */
    private JSONObject buildBidParams() {
        if (cachedBidJson != null) return cachedBidJson;

        JSONObject bid = new JSONObject();

        JsonUtils.putInt(bid, StringDecoder.decode("", ""), 0);
        JsonUtils.putBoolean(bid, StringDecoder.decode("", ""), true);
        JsonUtils.putString(bid, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        JSONObject privacy = buildPrivacyParams();
        JsonUtils.putJSONObject(bid, StringDecoder.decode("", ""), privacy);

        cachedBidJson = bid;
        return bid;
    }

    /**
     * Static, unlike the two template builders, because it uses no instance state. It holds a
     * single boolean entry.
     */
    private static JSONObject buildPrivacyParams() {
        if (cachedPrivacyJson != null) return cachedPrivacyJson;

        JSONObject privacy = new JSONObject();

        JsonUtils.putBoolean(privacy, StringDecoder.decode("", ""), true);

        cachedPrivacyJson = privacy;

        return privacy;
    }

    public JSONObject buildRequestPayload(String eventId, JSONObject previousFailures,
                                          JSONObject requestParams) {
        // Keys are added to the object that shallowCopy returns, not to the cached template
        // itself.
        JSONObject root = JsonUtils.shallowCopy(buildBaseParams());
        // The server parameters hold a JSON string under one key. That string is parsed here, so a
        // missing or malformed value depends on how getString and deserialize handle it.
        JSONObject serverParams = JsonUtils.deserialize(parameters.getServerParameters().getString(StringDecoder.decode("", "")));
        JsonUtils.putAll(root, serverParams);
        // The three per-call values are written after the merge, so each call's own event id,
        // previous failures and request params end up in the result.
        JsonUtils.putString(root, StringDecoder.decode("", ""), eventId);
        JsonUtils.putJSONObject(root, StringDecoder.decode("", ""), previousFailures);
        JsonUtils.putJSONObject(root, StringDecoder.decode("", ""), requestParams);
        return root;
    }

    /**
     * The bid payload becomes the only element of a one-entry array. The integer 200 is written as
     * a constant, so every response built here carries it.
     */
    public JSONObject buildResponse(JSONObject bidPayload) {
        JSONObject root = new JSONObject();
        JsonUtils.putString(root, StringDecoder.decode("", ""), adSize.toString());
        JsonUtils.putString(root, StringDecoder.decode("", ""), adType.toString());
        JsonUtils.putString(root, StringDecoder.decode("", ""), adUnitId);
        JsonUtils.putInt(root, StringDecoder.decode("", ""), 200);

        JSONArray seatbid = new JSONArray();
        seatbid.put(bidPayload);
        JsonUtils.putJsonArray(root, StringDecoder.decode("", ""), seatbid);

        return root;
    }

    private static AppLovinAdSize getAdSize(MaxAdFormat maxAdFormat) {
        // Checked before the specific formats, so every format whose isFullscreenAd is true maps
        // to INTERSTITIAL size; for example, MaxAdFormat.REWARDED gets INTERSTITIAL if it counts
        // as fullscreen.
        if (maxAdFormat.isFullscreenAd()) return AppLovinAdSize.INTERSTITIAL;
        if (MaxAdFormat.BANNER == maxAdFormat) return AppLovinAdSize.BANNER;
        if (MaxAdFormat.LEADER == maxAdFormat) return AppLovinAdSize.LEADER;
        if (MaxAdFormat.MREC == maxAdFormat) return AppLovinAdSize.MREC;
        if (MaxAdFormat.NATIVE == maxAdFormat) return AppLovinAdSize.NATIVE;

        // Reached by any format outside the fullscreen, BANNER, LEADER, MREC and NATIVE cases. The
        // format's string form is appended to the message.
        throw new IllegalArgumentException(StringDecoder.decode("", "")+ maxAdFormat);
    }

    /**
     * Follows the same copy-then-merge order as buildRequestPayload. The impression object is
     * added last, so it replaces any server parameter stored under the same key.
     */
    public JSONObject buildBidResponse(NativeAd2 nativeAd) {
        JSONObject bid = JsonUtils.shallowCopy(buildBidParams());

        JSONObject serverParams = JsonUtils.deserialize(parameters.getServerParameters().getString(StringDecoder.decode("", "")));
        JsonUtils.putAll(bid, serverParams);

        JSONObject impression = createAdMetadata(nativeAd);

        JsonUtils.putJSONObject(bid, StringDecoder.decode("", ""), impression);

        return bid;
    }

    private static AppLovinAdType getAdType(MaxAdFormat maxAdFormat) {
        // Ad-view formats and plain INTERSTITIAL both map to REGULAR. REWARDED and
        // REWARDED_INTERSTITIAL each get a distinct incentivized type further down.
        if (maxAdFormat.isAdViewAd() || MaxAdFormat.INTERSTITIAL == maxAdFormat) return AppLovinAdType.REGULAR;
        if (MaxAdFormat.NATIVE == maxAdFormat) return AppLovinAdType.NATIVE;
        if (MaxAdFormat.REWARDED == maxAdFormat) return AppLovinAdType.INCENTIVIZED;
        if (MaxAdFormat.REWARDED_INTERSTITIAL == maxAdFormat) return AppLovinAdType.AUTO_INCENTIVIZED;
        if (MaxAdFormat.APP_OPEN == maxAdFormat) return AppLovinAdType.APP_OPEN;

        // Formats matching none of the checks above fail here. Because the constructor calls this,
        // such a builder is never created.
        throw new IllegalArgumentException(StringDecoder.decode("", "")+ maxAdFormat);
    }
}
