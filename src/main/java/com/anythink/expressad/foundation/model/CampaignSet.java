/*
 * Turns one JSON response into a set of campaigns and builds a device-description parameter string
 * for requests. parseCampaignInternal first reads set-level values into a new instance. It then
 * parses each campaign entry through Campaign.parse and copies those values onto it, filling
 * either a list of OfferGroup objects or the flat offers list. JSON field names come from static
 * keys decoded once in the static initializer, so every parse depends on that block having run.
 * buildRequestInfo fills infoBuffer on its first call and reuses it afterwards, handing the text
 * to the context's handler when one is registered.
 */
package com.anythink.expressad.foundation.model;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.base.ContextManager;
import com.anythink.core.common.utils.DeviceInfoUtils;
import com.anythink.expressad.core.CampaignSource;
import com.anythink.expressad.foundation.database.cache.CampaignCache;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.DeviceInfo3;
import com.anythink.expressad.out.OfferGroup;
import com.anythink.expressad.out.SdkConstants;
import strings.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告列表
 */
public class CampaignSet implements CampaignSource, Serializable {

    /**
     * Explicit version for Java serialization; deserializing data written under a different value
     * fails with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private static String reservedKey;
    /**
     * Names of the JSON fields the parser reads; these empty initial values are replaced by the
     * static block, which runs after the field initializers because static initialization follows
     * textual order.
     */
    public static String keyId = "";
    public static String keyUnits = "";
    public static String keyName = "";
    public static String keyType = "";
    public static String keyTitle = "";
    public static String keyDesc = "";
    public static String keyIcon = "";
    public static String keyUnitList = "";
    public static String keyFlag = "";
    public static String keyGroupList = "";
    public static String keyCreative = "";
    public static String keyLevel = "";
    public static String keyExtraJson = "";
    public static String keyCount = "";
    public static String keyTemplate = "";
    public static String keyExtraParam = "";
    public static String keyMapValue = "";
    /**
     * The final keys have no initializer, so the static block must assign each exactly once or the
     * class does not compile.
     */
    public static final String keyAttribute;
    public static final String keyOption;
    public static final String keyExtension;
    public static String keyRegion = "";
    public static String keyStatus = "";
    public static String keyPageUrl = "";
    public static String keyPriority = "";
    public static String keyPackage = "";
    public static String keyLanguage = "";
    public static final String keyFeature;
    public static final String keySetting;
    public static final String keyProperty;
    public static final String keyMetadata;
    public static String keyPageIndex = "";
    public static String keyTrackUrl = "";
    public static String keyPosition = "";
    public static String keyResponseObject = "";
    public static String keyTrackConfig = "";

    static {
        // Decodes every key once when the class loads; reservedKey is decoded first and then reset
        // at the end of the block.
        reservedKey = Strings.decode("", "");
        keyId = Strings.decode("", "");
        keyUnits = Strings.decode("", "");
        keyName = Strings.decode("", "");
        keyType = Strings.decode("", "");
        keyTitle = Strings.decode("", "");
        keyDesc = Strings.decode("", "");
        keyIcon = Strings.decode("", "");
        keyUnitList = Strings.decode("", "");
        keyFlag = Strings.decode("", "");
        keyGroupList = Strings.decode("", "");
        keyCreative = Strings.decode("", "");
        keyLevel = Strings.decode("", "");
        keyExtraJson = Strings.decode("", "");
        keyCount = Strings.decode("", "");
        keyTemplate = Strings.decode("", "");
        keyExtraParam = Strings.decode("", "");
        keyMapValue = Strings.decode("", "");
        keyAttribute = Strings.decode("", "");
        keyOption = Strings.decode("", "");
        keyExtension = Strings.decode("", "");
        keyRegion = Strings.decode("", "");
        keyStatus = Strings.decode("", "");
        keyPageUrl = Strings.decode("", "");
        keyPriority = Strings.decode("", "");
        keyPackage = Strings.decode("", "");
        keyLanguage = Strings.decode("", "");
        keyFeature = Strings.decode("", "");
        keySetting = Strings.decode("", "");
        keyProperty = Strings.decode("", "");
        keyMetadata = Strings.decode("", "");
        keyPageIndex = Strings.decode("", "");
        keyTrackUrl = Strings.decode("", "");
        keyPosition = Strings.decode("", "");
        keyResponseObject = Strings.decode("", "");
        keyTrackConfig = Strings.decode("", "");
        reservedKey = "";
    }

    /**
     * Filled only by the flat list format; it stays null when the response uses the group format
     * or has no list, and getRequestId reads its first entry.
     */
    public ArrayList<Campaign> offers;

    private String sessionKey;

    /**
     * The parser overwrites this each time Campaign.parse returns null for an entry; that entry is
     * dropped and parsing goes on with the next one.
     */
    private String errorMessage = "";
    private String cacheKey;
    private String pkgKey;
    private String uaKey;
    private String regionCode;
    private int sortOrder;
    private String pageUrl;
    private int pageIndex;
    private String hostUrl;
    private String hostKey;
    /**
     * Filled only when the response carries a non-empty group list; each OfferGroup holds the
     * campaigns parsed from one group entry.
     */
    private List<OfferGroup> groups;
    /**
     * Raw count from the response; campaigns receive it through getCountAtLeastOne, which lifts
     * zero and negative values to 1.
     */
    private int count;

    /**
     * Created only when the parser gets a non-empty request URL, holding two keys mapped to empty
     * strings; fromJson passes an empty URL, so on that path it stays null.
     */
    private HashMap<String, String> trackParams;
    private String title;
    private String description;
    private String iconUrl;

    private String adId;
    private String campaignId;
    private int sizeType;
    private int flag;
    /**
     * String copy of the nested JSON object stored as text under keyExtraJson; null when that
     * field is missing or empty.
     */
    private HashMap<String, String> extraParams;

    /**
     * Holds the string built by buildRequestInfo; once it has any content, later calls reuse it
     * instead of reading device data again.
     */
    private StringBuffer infoBuffer = new StringBuffer();
    private String iconQueryValue; // Cache the queryParam of icon

    private void setSortOrder(int value) {
        sortOrder = value;
    }
    
    private void setErrorMessage(String value) {
        errorMessage = value;
    }

    private void setSessionKey(String value) {
        this.sessionKey = value;
    }

    private void setCacheKey(String value) {
        this.cacheKey = value;
    }

    private void setPkgKey(String value) {
        this.pkgKey = value;
    }

    private void setUaKey(String value) {
        this.uaKey = value;
    }
    
    private String getErrorMessage() {
        return this.errorMessage;
    }

    private String getSessionKey() {
        return this.sessionKey;
    }

    private String getCacheKey() {
        return this.cacheKey;
    }

    private String getPkgKey() {
        return this.pkgKey;
    }

    private String getUaKey() {
        return this.uaKey;
    }

    private String getRegionCode() {
        return this.regionCode;
    }

    private int getSortOrder() {
        return this.sortOrder;
    }

    private String getPageUrl() {
        return this.pageUrl;
    }

    private int getPageIndex() {
        return this.pageIndex;
    }

    private String getHostUrl() {
        return this.hostUrl;
    }

    private String getHostKey() {
        return this.hostKey;
    }

    private String getExtraValue() {
        return this.extraValue;
    }

    /**
     * Example: count 0 (absent field, since optInt defaults to 0) gives 1, count -2 gives 1, count
     * 4 gives 4.
     */
    private int getCountAtLeastOne() {
        return count > 1 ? count : 1;
    }

    private void setPageIndex(int index) {
        this.pageIndex = index;
    }

    private void setCount(int count) {
        this.count = count;
    }

    /* Template Type */
    private int templateType;

    private void setTemplateType(int type) {
        this.templateType = type;
    }

    private int level;

    private void setLevel(int value) {
        this.level = value;
    }

    /**
     * @param sizeType the sizeType to set
     */
    private void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    /**
     * @param regionCode the regionCode to set
     */
    private void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * @param pageUrl the pageUrl to set
     */
    private void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * @param hostUrl the hostUrl to set
     */
    private void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    /**
     * @param hostKey the hostKey to set
     */
    private void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    private void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    private void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    private void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    private void setTemplateKey(String templateKey) {
        this.templateKey = templateKey;
    }

    /**
     * @param adId the adId to set
     */
    private void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * @param campaignId the campaignId to set
     */
    private void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * @param title the title to set
     */
    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param description the description to set
     */
    private void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param iconUrl the iconUrl to set
     */
    private void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * @return the extraParams
     */
    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * @param extraParams the extraParams to set
     */
    private void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * @param flag the flag to set
     */
    private void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * @return the TrackParams
     */
    public HashMap<String, String> getTrackParams() {
        return trackParams;
    }

    /**
     * 获取广告ID
     */
    public String getSessionId() {
        return sessionKey;
    }

    /** The request these campaigns answer, as its campaigns carry it. */
    public String getRequestId() {
        // Null when offers is null or empty, which includes every set parsed from the group
        // format, because that path fills groups instead.
        return offers != null && !offers.isEmpty() ? offers.get(0).getRequestId() : null;
    }

    public String getAdId() {
        return adId;
    }

    public int getSizeType() {
        return sizeType;
    }

    /**
     * Builds the request parameter string once and caches it in the buffer; each call hands it back
     * as the first did (filled in by the handler, or stripped).
     *
     * @return the request parameters
     */
    public String buildRequestInfo() {
        // Every return path goes through either the handler or the two regex removals below.
        String requestInfo = "";
        // A non-empty buffer means an earlier call already built the string, so device data is not
        // read again; the handler is still asked on each call.
        if (this.infoBuffer != null && this.infoBuffer.length() > 0) {
            requestInfo = this.infoBuffer.toString();
            try {
                // Errors from the handler are swallowed and fall through to the stripped string
                // below.
                IExHandler handler = ContextManager.getInstance().getExHandler();
                if (handler != null) {
                    return handler.fillCDataParam(requestInfo);
                }
            } catch (Throwable e) {
                e.getMessage();
            }
            // replaceAll treats each decoded string as a regular expression and removes every
            // match; this stripped form is returned only when no handler is registered or the
            // handler throws.
            requestInfo = requestInfo.replaceAll(Strings.decode("", ""), "");
            requestInfo = requestInfo.replaceAll(Strings.decode("", ""), "");
            return requestInfo;
        } else {
            // First call: appends device values in a fixed order with decoded delimiters between
            // them, so the position of each value in the string is set by this append order.
            try {
                final String androidId = DeviceInfoUtils.getAndroidId();
                String mcc = DeviceInfoUtils.getMcc(ContextManager.getInstance().getContext());
                String mnc = DeviceInfoUtils.getMnc(ContextManager.getInstance().getContext());
                ContextManager.getInstance().getContext();
                String clearValue = String.valueOf(DeviceInfo3.clear());
                // Width and height joined by a decoded separator, e.g. width 1080 and height 2340
                // give 1080, the separator, then 2340.
                String resolution = DeviceInfo3.getScreenWidth(ContextManager.getInstance().getContext())
                        + Strings.decode("", "")
                        + DeviceInfo3.getScreenHeight(ContextManager.getInstance().getContext());
                // Starts with the sizeType read by the parser, so calling this before parsing puts
                // the default 0 there, and the cached buffer keeps that 0 on later calls.
                infoBuffer = infoBuffer.append(sizeType).append(Strings.decode("", ""));
                infoBuffer.append(nullToEmpty(Strings.decode("", "")));
                infoBuffer.append(Strings.decode("", ""));
                infoBuffer.append(nullToEmpty(Build.VERSION.RELEASE)).append(Strings.decode("", ""));
                infoBuffer.append(nullToEmpty(SdkConstants.VERSION)).append(Strings.decode("", ""));
                infoBuffer.append(nullToEmpty(DeviceInfoUtils.getModel())).append(Strings.decode("", "")).append(nullToEmpty(resolution));
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(DeviceInfo3.getOrientation(
                        AppContext.getInstance().getContext())));
                infoBuffer.append(Strings.decode("", ""));
                infoBuffer.append(nullToEmpty(DeviceInfoUtils.getLanguage(
                        AppContext.getInstance().getContext())));
                // mnc is appended before mcc, and the two follow each other with no delimiter
                // between them.
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(clearValue))
                        .append(Strings.decode("", "")).append(nullToEmpty(mnc));
                infoBuffer.append(nullToEmpty(mcc)).append(Strings.decode("", "")).append(nullToEmpty(Strings.decode("", "")));
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(Strings.decode("", "")));
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(DeviceInfoUtils.getPackageName(ContextManager.getInstance().getContext())));
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(androidId));
                // These slots always get an empty value, so only their delimiters appear in the
                // string.
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(""));
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(DeviceInfoUtils.getTimeZone()));
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(""));
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(""));

                // String concatenation prints a null channel as the text null, and nullToEmpty
                // does not change that because the joined string itself is never null.
                final String channelInfo = ContextManager.getInstance().getChannel() +
                        Strings.decode("", "") +
                        ContextManager.getInstance().getSubChannel();
                infoBuffer.append(Strings.decode("", "")).append(nullToEmpty(channelInfo));
                infoBuffer.append(Strings.decode("", ""));

                // When a handler is set, it fills in the final parameter string
                IExHandler handler = ContextManager.getInstance().getExHandler();
                // With a handler, the raw buffer text is handed over unstripped and its result is
                // returned directly.
                if (handler != null) {
                    String str = handler.fillCDataParam(infoBuffer.toString());
                    return str;
                }
            } catch (Throwable e) {
                e.getMessage();
            }
            // Reached when no handler is set or a step above threw; anything appended before a
            // throw stays in the buffer, and since it is then non-empty, later calls reuse that
            // text.
            requestInfo = infoBuffer.toString();
            requestInfo = requestInfo.replaceAll(Strings.decode("", ""), "");
            requestInfo = requestInfo.replaceAll(Strings.decode("", ""), "");
            return requestInfo;
        }
    }

    /**
     * Returns the cached value if non-empty, otherwise parses iconUrl and caches the named query
     * parameter. Gives an empty string when iconUrl is empty or parsing throws, but null when the
     * URL lacks that parameter, since getQueryParameter returns null then.
     */
    public String getIconQueryValue() {
        try {
            if (!TextUtils.isEmpty(iconQueryValue)) {
                return iconQueryValue;
            }
            if (!TextUtils.isEmpty(iconUrl)) {
                Uri uri = Uri.parse(iconUrl);
                if (uri != null) {
                    // Uri.getQueryParameter throws UnsupportedOperationException for
                    // non-hierarchical URIs such as mailto:, which the catch below turns into an
                    // empty result.
                    iconQueryValue = uri.getQueryParameter(Strings.decode("", ""));
                }
                return iconQueryValue;
            }
        } catch (Exception e) {
            // ignore exception
        }
        return "";
    }

    private void setGroups(List<OfferGroup> groups) {
        this.groups = groups;
    }

    private void setTrackParams(HashMap<String, String> trackParams) {
        this.trackParams = trackParams;
    }

    private void setOffers(ArrayList<Campaign> offers) {
        this.offers = offers;
    }

    /**
     * Passes an empty URL, so the result carries no trackParams.
     */
    private static CampaignSet parseCampaignNoUrl(JSONObject jsonObject) {
        return parseCampaignInternal(jsonObject, "");
    }

    private static CampaignSet parseCampaign(JSONObject jsonObject, String requestUrl) {
        return parseCampaignInternal(jsonObject, requestUrl);
    }

    /**
     * Returns null only for a null object; otherwise a set is returned, and an exception midway
     * keeps what was assigned before it, e.g. a group entry without a unit list throws, leaving
     * groups null although the set-level values are filled.
     */
    private static CampaignSet parseCampaignInternal(final JSONObject jsonObject, final String requestUrl) {
        CampaignSet campaignSet = null;
        if (jsonObject != null) {
            try {
                campaignSet = new CampaignSet();

                // optString returns an empty string for a missing key, so absent extra data skips
                // this block; a value that is not valid JSON throws and ends parsing here, before
                // any campaign is read.
                String extra = jsonObject.optString(keyExtraJson);
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject extraObject = new JSONObject(extra);
                    Iterator<String> iterator = extraObject.keys();
                    HashMap<String, String> extraMap = new HashMap<>();
                    while (iterator != null && iterator.hasNext()) {
                        String key = iterator.next();
                        // Nested values are stored in string form, e.g. the number 5 becomes "5"
                        // and a nested object becomes its JSON text.
                        String value = extraObject.optString(key);
                        extraMap.put(key, value);
                    }
                    campaignSet.setExtraParams(extraMap);
                }

                if (!TextUtils.isEmpty(requestUrl)) {
                    HashMap<String, String> trackMap = new HashMap<>();
                    trackMap.put(keyExtraParam, "");
                    trackMap.put(keyMapValue, "");
                    campaignSet.setTrackParams(trackMap);
                }

                // These values are read once and copied onto every campaign below; a missing page
                // index defaults to 1 and a missing position to 0.
                JSONObject trackConfig = jsonObject.optJSONObject(keyResponseObject);
                int pageIndex = jsonObject.optInt(keyPageIndex, 1);
                String pageUrl = jsonObject.optString(keyTrackUrl, "");
                int positionValue = jsonObject.optInt(keyPosition, 0);
                // Kept as JSON text, or an empty string when the object is absent, so campaigns
                // never receive null here.
                String responseJson;
                if (trackConfig != null) {
                    responseJson = trackConfig.toString();
                } else {
                    responseJson = "";
                }
                new JSONArray();
                // Every campaign receives this same list instance, or null when the array is
                // missing or empty.
                JSONArray array = jsonObject.optJSONArray(keyUnits);
                ArrayList<String> stringList = null;
                if (array != null && array.length() > 0) {
                    stringList = new ArrayList<>(array.length());
                    for (int i = 0; i < array.length(); i ++) {
                        stringList.add(array.getString(i));
                    }
                }

                JSONObject trackConfig1 = jsonObject.optJSONObject(keyTrackConfig);
                // Handed to the shared cache on every parse, including null when the response has
                // no such object.
                CampaignCache.getInstance().setTrackConfig(trackConfig1);

                // Set-level values are assigned before the campaign loops because those loops copy
                // them from campaignSet onto each campaign; moving these below the loops would
                // copy defaults instead.
                campaignSet.setAdId(jsonObject.optString(keyId));
                campaignSet.setCampaignId(jsonObject.optString(keyName));
                campaignSet.setSizeType(jsonObject.optInt(keyType));
                campaignSet.setTitle(jsonObject.optString(keyTitle));
                campaignSet.setDescription(jsonObject.optString(keyDesc));
                campaignSet.setIconUrl(jsonObject.optString(keyIcon));
                campaignSet.setFlag(jsonObject.optInt(keyFlag));
                campaignSet.setLevel(jsonObject.optInt(keyLevel));
                campaignSet.setRegionCode(jsonObject.optString(keyRegion));

                // keyStatus fills sortOrder, keyPriority fills pageIndex, keyPackage fills hostUrl
                // and keyLanguage fills hostKey.
                campaignSet.setSortOrder(jsonObject.optInt(keyStatus));
                campaignSet.setPageUrl(jsonObject.optString(keyPageUrl));
                campaignSet.setPageIndex(jsonObject.optInt(keyPriority));
                campaignSet.setHostUrl(jsonObject.optString(keyPackage));
                campaignSet.setHostKey(jsonObject.optString(keyLanguage));
                // Missing int fields read as 0 through optInt, e.g. no count gives 0, later lifted
                // to 1 for each campaign.
                campaignSet.setCount(jsonObject.optInt(keyCount));
                campaignSet.setTemplateType(jsonObject.optInt(keyTemplate));
                campaignSet.setExtraValue(jsonObject.optString(keyExtraParam));

                // Both arrays are read, but a non-empty group list takes precedence and the flat
                // unit list is then ignored.
                JSONArray unitsArray = jsonObject.optJSONArray(keyUnitList);
                JSONArray groupsArray = jsonObject.optJSONArray(keyGroupList);
                // 如果有组格式
                if (groupsArray != null && groupsArray.length() > 0) {
                    ArrayList<OfferGroup> groups = new ArrayList<>();
                    for (int i = 0; i < groupsArray.length(); i++) {
                        JSONObject groupObj = groupsArray.optJSONObject(i);
                        // Each group entry must be an object holding a unit-list array; otherwise
                        // this throws and the outer catch ends parsing with groups unset.
                        JSONArray array1 = groupObj.getJSONArray(keyUnitList);
                        ArrayList<Campaign> offers = new ArrayList<>();
                        for (int j = 0; j < array1.length(); j++) {
                            JSONObject offer = array1.optJSONObject(j);
                            // Campaign.parse receives the response-level icon, description and
                            // creative values along with this set and the request URL; a null
                            // result is dropped and recorded in errorMessage.
                            Campaign campaign = Campaign.parse(offer,
                                    jsonObject.optString(keyIcon),
                                    jsonObject.optString(keyDesc),
                                    jsonObject.optString(keyCreative), false, campaignSet, requestUrl);
                            if (campaign != null) {
                                // Group campaigns also get page URL, page index, sort order,
                                // region, size type and two extra keys copied from the set; the
                                // flat branch below does not set these.
                                campaign.setPageUrl(campaignSet.pageUrl);
                                campaign.setPageIndex(campaignSet.pageIndex);
                                campaign.setSortOrder(campaignSet.sortOrder);
                                campaign.setRegionCode(campaignSet.regionCode);
                                campaign.setSizeType(jsonObject.optInt(keyType));
                                campaign.setExtraKeyA(jsonObject.optString(Strings.decode("", "")));
                                campaign.setExtraKeyB(jsonObject.optString(Strings.decode("", "")));
                                campaign.setCount(campaignSet.getCountAtLeastOne());
                                campaign.setTemplateFlag(campaignSet.getTemplateFlag());
                                campaign.setExtraValue(campaignSet.extraValue);
                                // positionValue, pageIndex and pageUrl here are the locals read
                                // from the response-level keys, not the fields of the same names
                                // on campaignSet.
                                campaign.setPositionValue(positionValue);
                                campaign.setPageNum(pageIndex);
                                campaign.setUnits(stringList);
                                campaign.setTrackUrl(pageUrl);
                                campaign.setResponseJson(responseJson);
                                offers.add(campaign);
                            } else {
                                campaignSet.setErrorMessage(Strings.decode("", ""));
                            }
                        }

                        // Name and id come from the top-level object, so every group in one
                        // response shares them; only the flag comes from the group entry.
                        OfferGroup group = new OfferGroup();
                        group.setName(jsonObject.optString(keyName));
                        group.setId(jsonObject.optString(keyId));
                        group.setOffers(offers);
                        group.setFlag(groupObj.optInt(keyFlag));
                        groups.add(group);
                    }
                    // Groups are stored only after every entry has been parsed without throwing.
                    campaignSet.setGroups(groups);
                } else if (unitsArray != null && unitsArray.length() > 0) {
                    ArrayList<Campaign> offers = new ArrayList<>();
                    for (int i = 0; i < unitsArray.length(); i++) {
                        JSONObject offer = unitsArray.optJSONObject(i);
                        Campaign campaign = Campaign.parse(offer, jsonObject.optString(keyIcon),
                                jsonObject.optString(keyDesc), jsonObject.optString(keyCreative), false, campaignSet, requestUrl);
                        if (campaign != null) {
                            campaign.setPositionValue(positionValue);
                            campaign.setTrackUrl(pageUrl);
                            campaign.setPageNum(pageIndex);
                            campaign.setUnits(stringList);
                            campaign.setResponseJson(responseJson);
                            campaign.setCount(campaignSet.getCountAtLeastOne());
                            campaign.setTemplateFlag(campaignSet.getTemplateFlag());
                            campaign.setExtraValue(campaignSet.extraValue);
                            offers.add(campaign);
                        } else {
                            campaignSet.setErrorMessage(Strings.decode("", ""));
                        }
                    }
                    // Set even when every entry failed, leaving an empty list rather than null.
                    campaignSet.setOffers(offers);
                }
            } catch (Exception e) {
                // a parse error keeps the values read so far
            }
        }
        return campaignSet;
    }

    /**
     * Any throw, such as JSONException for text that is not a JSON object, returns null; otherwise
     * parsing runs with an empty request URL, so trackParams stays null.
     */
    public static CampaignSet fromJson(String jsonString) {
        try {
            JSONObject jsonBody = new JSONObject(jsonString);
            return parseCampaignInternal(jsonBody, "");
        } catch (Throwable e) {
            return null;
        }
    }

    private static CampaignSet parseCampaign(JSONObject jsonObject) {
        return parseCampaignInternal(jsonObject, "");
    }

    private String getTitle() {
        return title;
    }

    private String getDescription() {
        return description;
    }

    private String getIconUrl() {
        return iconUrl;
    }

    private ArrayList<Campaign> getOffers() {
        return offers;
    }

    private int getFlag() {
        return flag;
    }

    /**
     * Keeps a null from being appended as the text null, which StringBuffer.append does for a null
     * Object.
     */
    private static Object nullToEmpty(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj;
    }

    /**
     * Only a template type of exactly 1 gives flag 1; e.g. 0, 2 or -1 all give 0.
     */
    private int getTemplateFlag() {
        return templateType == 1 ? templateType : 0;
    }

    private String templateId;
    private String templateUrl;
    private String templateKey;
    /**
     * Defaults to an empty string; the parser replaces it through optString, which also gives
     * empty for a missing key, so campaigns never receive null from it.
     */
    private String extraValue = "";

    private String getTemplateId() {
        return templateId;
    }

    private String getTemplateUrl() {
        return templateUrl;
    }

    private String getTemplateKey() {
        return templateKey;
    }

    private int getLevel() {
        return level;
    }

    private List<OfferGroup> getGroups() {
        return groups;
    }

    private String getCampaignId() {
        return campaignId;
    }
}
