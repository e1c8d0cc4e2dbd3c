/*
 * Handles mediation postback parameters: filtered copies are saved into SDK settings, click
 * parameters start signal-set loading, and four getters build postback URLs from two base URL
 * settings. Each save filters a copy made with JsonUtils.shallowCopy rather than the caller's
 * object.
 */
package com.applovin.impl.mediation.events;

import com.applovin.impl.mediation.postback.SignalCollectionTask;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.config.SdkSettings;
import com.applovin.impl.sdk.config.SettingKey2;
import com.applovin.impl.sdk.utils.BaseUtils;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;
import strings.StringDecoder;

/**
 * Utility class for event tracking.
 */
public class MediationPostbacks
        extends BaseUtils {
    /**
     * Keys stripped from a postback copy before it is saved and cached.
     */
    private static final String[] blacklistedPostbackKeys = {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    /**
     * Keys stripped from a status postback copy before it is saved.
     */
    private static final String[] blacklistedStatusKeys = {
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    /**
     * @param postbackParameters guaranteed to not be mutated by this method.
     */
    public static void sendPostbackWithoutKeys(final JSONObject postbackParameters, final AppLovinSdkImpl sdk) {
        // Nothing is stored or cached unless the checked key has a value. After filtering, the
        // same copy is both saved as the last postback string and handed to SignalCollectionTask
        // as cached data.
        if (JsonUtils.valueExists(postbackParameters, StringDecoder.decode("", ""))) {
            JSONObject jpostbackParameters = JsonUtils.shallowCopy(postbackParameters);

            JsonUtils.removeObjectsForKeys(jpostbackParameters, blacklistedPostbackKeys);

            sdk.put(SettingKey2.lastPostback, jpostbackParameters.toString());

            SignalCollectionTask.setCachedData(jpostbackParameters);
        }
    }

    public static void sendClickPostback(final JSONObject postbackParameters, final AppLovinSdkImpl sdk) {
        // Signal sets are loaded only when the checked key has a value, and the parameters are
        // passed through unfiltered.
        if (JsonUtils.valueExists(postbackParameters, StringDecoder.decode("", ""))) {
            SignalCollectionTask.loadSignalSets(postbackParameters, sdk);
        }
    }

    /**
     * @param postbackParameters guaranteed to not be mutated by this method.
     */
    public static void sendStatusPostback(final JSONObject postbackParameters, final AppLovinSdkImpl sdk) {
        // An empty object returns early and leaves any previously stored status postback
        // untouched, unlike a non-empty one lacking both keys, which clears it.
        if (postbackParameters.length() == 0) return;

        if (!JsonUtils.valueExists(postbackParameters, StringDecoder.decode("", ""))
                && !JsonUtils.valueExists(postbackParameters, StringDecoder.decode("", ""))
        ) {
            sdk.removeValue(SettingKey2.lastStatusPostback);
        } else {
            // With either key present, the filtered copy replaces the stored status postback
            // string.
            JSONObject jpostbackParameters = JsonUtils.shallowCopy(postbackParameters);

            JsonUtils.removeObjectsForKeys(jpostbackParameters, blacklistedStatusKeys);

            sdk.put(SettingKey2.lastStatusPostback, jpostbackParameters.toString());
        }
    }

    public static String getPrimaryPostbackUrl(final AppLovinSdkImpl sdk) {
        // Primary and tertiary URLs both start from stringSettingB, while secondary and fallback
        // start from stringSettingC; each adds a decoded path through BaseUtils.buildUrl.
        final String basePostbackUrl = sdk.getSetting(SdkSettings.stringSettingB);

        return BaseUtils.buildUrl(basePostbackUrl, StringDecoder.decode("", ""), sdk);
    }

    public static String getSecondaryPostbackUrl(final AppLovinSdkImpl sdk) {
        final String basePostbackUrl = sdk.getSetting(SdkSettings.stringSettingC);

        return BaseUtils.buildUrl(basePostbackUrl, StringDecoder.decode("", ""), sdk);
    }

    public static void noOp(final JSONObject json) {
    }

    public static String getFallbackPostbackUrl(final AppLovinSdkImpl sdk) {
        final String basePostbackUrl = sdk.getSetting(SdkSettings.stringSettingC);

        return BaseUtils.buildUrl(basePostbackUrl, StringDecoder.decode("", ""), sdk);
    }

    public static String getTertiaryPostbackUrl(final AppLovinSdkImpl sdk) {
        final String basePostbackUrl = sdk.getSetting(SdkSettings.stringSettingB);

        return BaseUtils.buildUrl(basePostbackUrl, StringDecoder.decode("", ""), sdk);
    }
}
