/*
 * Serializes ad models into JSON for rendering express ad templates, and reads key/value pairs
 * from a model's SDK list. buildExpressJson writes the requested size. For a grouped cached model
 * it then adds a group block and one entry per sub-model; for any other model it adds a single ad
 * entry with a title and description. Each ad entry comes from buildAdJson, and titles go through
 * resolveTitle, which can fall back to ResourceCache. findValueByKey and toKeyValueMap scan that
 * same SDK list by key, and both builders return null instead of a partial object when any step
 * throws.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bykv.vk.openvk.component.video.api.model.VideoConfig;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.openadsdk.core.model.AdExtra;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AppLovinSdkImpl;
import com.bytedance.sdk.openadsdk.core.model.CachedAdModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class AdJsonBuilder {
    /**
     * Builds the top-level template JSON around a size object holding width and height. The
     * adaptive flag is added only when splitAdaptiveScreen is true, never written as false.
     * Returns null if any put or nested call throws, so callers must handle a null result.
     */
    public static JSONObject buildExpressJson(float adWidth, float adHeight, boolean splitAdaptiveScreen, @NonNull AdModel model) {
        JSONObject expressJson = new JSONObject();
        try {
            expressJson.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            JSONObject expressValue = new JSONObject();
            expressValue.put(StringDecoder.decode("", ""), adWidth);
            expressValue.put(StringDecoder.decode("", ""), adHeight);
            if (splitAdaptiveScreen) {
                expressValue.put(StringDecoder.decode("", ""), true);
            }
            expressJson.put(StringDecoder.decode("", ""), expressValue);
            // A grouped CachedAdModel takes its own branch and returns early, so the single-ad
            // fields written below never appear for it.
            if (model instanceof CachedAdModel && ((CachedAdModel) model).isGroup()) {
                JSONObject groupJson = new JSONObject();
                expressJson.put(StringDecoder.decode("", ""), groupJson);
                AdExtra.Extra extra = ((CachedAdModel) model).getExtra();
                JSONObject extraJson = extra.toJson();
                // When the group's extra has no title, the JSON title is replaced by the
                // resolveTitle fallback, which can still yield an empty or null value.
                if (TextUtils.isEmpty(extra.getTitle())) {
                    extraJson.put(StringDecoder.decode("", ""), resolveTitle(extra));
                }

                groupJson.put(StringDecoder.decode("", ""), extraJson);
                JSONArray subArray = new JSONArray();
                expressJson.put(StringDecoder.decode("", ""), subArray);
                Iterator<AdModel> iterator = ((CachedAdModel) model).getSubModels().iterator();

                while (iterator.hasNext()) {
                    AdModel subModel = iterator.next();
                    JSONObject subJson = buildAdJson(false, subModel);
                    // A sub-model whose buildAdJson failed is skipped, so the array can hold fewer
                    // entries than getSubModels returned; an empty sub-model list leaves an empty
                    // array.
                    if (subJson == null) {
                        continue;
                    }
                    subJson.put(StringDecoder.decode("", ""), resolveTitle(subModel.getTextInfo()));
                    subJson.put(StringDecoder.decode("", ""), resolveDescription(subModel.getTextInfo()));
                    subArray.put(subJson);
                }

                return expressJson;
            }

            // buildAdJson can return null here, and JSONObject.put with a null value removes the
            // key instead of failing.
            expressJson.put(StringDecoder.decode("", ""), buildAdJson(false, model));
            expressJson.put(StringDecoder.decode("", ""), resolveTitle(model.getTextInfo()));
            expressJson.put(StringDecoder.decode("", ""), resolveDescription(model.getTextInfo()));
        } catch (Exception e) {
            return null;
        }

        return expressJson;
    }

    // Falls back to the cached entry's name when the title is empty.
    private static String resolveTitle(AdModel.TextInfo info) {
        // The empty default covers a null info; a non-null info still returns null when getTitle
        // is null and no cache entry exists.
        String title = "";
        if (info != null) {
            title = info.getTitle();
            if (TextUtils.isEmpty(title) && ResourceCache.getEntryAndTouch(info.getCacheKey()) != null) {
                title = ResourceCache.getEntryAndTouch(info.getCacheKey()).getName();
            }
        }

        return title;
    }

    private static String resolveDescription(AdModel.TextInfo info) {
        return info != null ? info.getDescription() : "";
    }

    /**
     * Builds one ad's JSON: type, icon URL, SDK entries, texts, image mode, optional app info,
     * video config and tag. Returns null if any step throws, for example a ClassCastException when
     * an SDK list element is not an AppLovinSdkImpl.
     */
    public static JSONObject buildAdJson(boolean isSubAd, @NonNull AdModel model) {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode("", ""), model.getAdType());
            // The icon key is written only when an icon exists; an icon with an empty URL writes
            // an empty string, so the key is present but blank.
            if(model.getIcon() != null){
                if (model.getIcon() != null && !TextUtils.isEmpty(model.getIcon().getImageUrl())) {
                    json.put(StringDecoder.decode("", ""), model.getIcon().getImageUrl());
                } else {
                    json.put(StringDecoder.decode("", ""), "");
                }
            }

            // The SDK array is always written, and stays empty when the model has no SDK list.
            JSONArray sdkArray = new JSONArray();
            if (model.getSdkList() != null) {
                for(int i = 0; i < model.getSdkList().size(); ++i) {
                    AppLovinSdkImpl sdk = (AppLovinSdkImpl)model.getSdkList().get(i);
                    JSONObject sdkJson = new JSONObject();
                    sdkJson.put(StringDecoder.decode("", ""), sdk.getName());
                    sdkJson.put(StringDecoder.decode("", ""), sdk.getType());
                    sdkJson.put(StringDecoder.decode("", ""), sdk.getKey());
                    sdkArray.put(sdkJson);
                }
            }

            json.put(StringDecoder.decode("", ""), sdkArray);
            json.put(StringDecoder.decode("", ""), model.getInteractionType());
            json.put(StringDecoder.decode("", ""), model.getTitle());
            json.put(StringDecoder.decode("", ""), model.getDescription());
            // isSupported always returns true, so this field holds the same value in every entry.
            json.put(StringDecoder.decode("", ""), isSupported());
            json.put(StringDecoder.decode("", ""), model.getButtonText());
            json.put(StringDecoder.decode("", ""), model.getSource());
            json.put(StringDecoder.decode("", ""), model.getImageMode());

            // Without app info these four fields are left out entirely rather than written as
            // zero.
            if (model.getAppInfo() != null) {
                json.put(StringDecoder.decode("", ""), model.getAppInfo().getScore());
                json.put(StringDecoder.decode("", ""), model.getAppInfo().getCommentCount());
                json.put(StringDecoder.decode("", ""), model.getAppInfo().getAppSize());
                json.put(StringDecoder.decode("", ""), model.getAppInfo().getAppCategory());
            }

            VideoConfig videoConfig = model.getVideoConfig();
            if (videoConfig != null) {
                JSONObject videoJson = videoConfig.toJson();
                // The extra video field is duration times concurrency, e.g. duration 15 with
                // concurrency 2 gives 30.
                videoJson.put(StringDecoder.decode("", ""), videoConfig.getDuration() * videoConfig.getConcurrency());
                json.put(StringDecoder.decode("", ""), videoJson);
            }

            // The tag key appears only when the model has text info.
            if (model.getTextInfo() != null) {
                String tagValue = model.getTextInfo().getTag();
                json.put(StringDecoder.decode("", ""), tagValue);
            }

            return json;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the value of the first non-null SDK entry whose key equals key. TextUtils.equals
     * also matches a null key against an entry with a null key. Returns null for a null model, an
     * empty list or no match.
     */
    public static String findValueByKey(AdModel model, String key) {
        if (model == null) {
            return null;
        }
        List<AppLovinSdkImpl> appLovinSdks = model.getSdkList();
        if (appLovinSdks != null && appLovinSdks.size() > 0) {
            for (AppLovinSdkImpl appLovinSdk : appLovinSdks) {
                if (appLovinSdk == null) {
                    continue;
                }
                if (TextUtils.equals(key, appLovinSdk.getKey())) {
                    return appLovinSdk.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty map, for a null model or a null or empty SDK list; for a
     * duplicate key the later entry overwrites the earlier one.
     */
    public static Map<String, String> toKeyValueMap(AdModel model) {
        if (model == null) {
            return null;
        }
        Map<String, String> map = null;
        List<AppLovinSdkImpl> appLovinSdks = model.getSdkList();
        if (appLovinSdks != null && appLovinSdks.size() > 0) {
            map = new HashMap<String, String>();
            for (AppLovinSdkImpl appLovinSdk : appLovinSdks) {
                if (appLovinSdk == null) {
                    continue;
                }
                map.put(appLovinSdk.getKey(), appLovinSdk.getValue());
            }
        }
        return map;
    }

    public static boolean isSupported() {
        return true;
    }
}
