/*
 * Collects a snapshot of device, app, network, screen, locale and consent data when constructed,
 * drawing on DeviceUtils, DeviceInfo3, AppContext, Prefs, PrivacyManager and the exception handler
 * held by ContextManager. The constructor fills the public fields in order and builds extraInfo
 * last, because extraInfo copies the three cData parts already split from the handler's result.
 * toJson then writes these fields under decoded keys. It also adds download-config, app-version
 * and report-mode values read at call time, and embeds extraInfo as a HeaderProvider-encoded
 * string.
 */
package com.anythink.expressad.foundation.util;

import android.content.Context;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.PrivacyManager;
import com.anythink.core.common.base.ContextManager;
import com.anythink.core.common.model.DownloadConfig;
import com.anythink.core.settings.SettingsManager;
import com.anythink.expressad.foundation.net.request2.UrlParams;

import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

public class DeviceInfo2 {

    private static final String PORTRAIT = Strings.StringDecoder.decode("", "");
    private static final String LANDSCAPE = Strings.StringDecoder.decode("", "");

    public String platform = Strings.StringDecoder.decode("", "");

    /**
     * The encoded tracking-flag and UUID record from DeviceInfo3, copied once at construction.
     */
    public String encryptedInfo;
    public String sdkVersion;
    public String deviceId;
    /**
     * The first of up to three pieces split from the handler's cData string; it is empty when the
     * split yields no piece.
     */
    public String cDataFirst;
    public String osVersion;
    public String networkType;
    public String networkTypeName;
    public String language;
    public String appId;
    public String appKey;
    public String screenWidth;
    public String screenHeight;
    public String orientation;
    public String channel;
    public String subChannel;
    public String cDataThird;
    public String densityDpi;
    public String locale;
    public String deviceInfoJson;
    public String timeZone;
    /**
     * The consent state from PrivacyManager, captured at construction and written as a number,
     * unlike most other fields, which are strings.
     */
    public int consentState;

    public String cDataSecond;
    /**
     * The raw JSON from DeviceCache; it stays at its default if that class's single build attempt
     * failed.
     */
    public String cachedDeviceInfo;
    public JSONObject extraInfo;


    public DeviceInfo2(Context context) {
        this.encryptedInfo = DeviceInfo3.buildEncryptedInfo();
        this.sdkVersion = DeviceInfo3.getSdkVersionString();
        this.deviceId = com.anythink.core.common.utils.DeviceUtils.getDeviceId(context);
        this.osVersion = com.anythink.core.common.utils.DeviceUtils.getOsVersion();
        // The returned code is used twice, as the networkType string and as the input for the type
        // name, so the name always matches the code.
        int networkTypeCode = DeviceInfo3.clear();
        this.networkType = String.valueOf(networkTypeCode);
        this.networkTypeName = DeviceInfo3.getNetworkTypeName(context, networkTypeCode);
        this.language = com.anythink.core.common.utils.DeviceUtils.getLanguage();
        this.appId = com.anythink.expressad.foundation.runtime.AppContext.getInstance().getAppId();
        this.appKey = com.anythink.expressad.foundation.runtime.AppContext.getInstance().getAppKey();
        // Screen metrics are stored as decimal strings; for example, a width of 1080 becomes
        // "1080".
        this.screenWidth = String.valueOf(Prefs.getScreenWidth(context));
        this.screenHeight = String.valueOf(Prefs.getScreenHeight(context));
        this.densityDpi = String.valueOf(Prefs.getDensityDpi(context));
        this.locale = com.anythink.expressad.foundation.runtime.AppContext.getInstance().getLocale().toString();
        this.timeZone = com.anythink.core.common.utils.DeviceUtils.getTimeZone();
        this.consentState = PrivacyManager.getInstance().getConsentState();

        // Configuration orientation 2 is landscape on Android; any other value, including
        // undefined, takes the second branch.
        if (context.getResources().getConfiguration().orientation == 2) {
            this.orientation = Strings.StringDecoder.decode("", "");
        } else {
            this.orientation = Strings.StringDecoder.decode("", "");
        }

        IExHandler exHandler = com.anythink.core.common.base.ContextManager.getInstance().getExHandler();
        // Without an exception handler, a decoded default string is split instead, so the cData
        // fields are still set.
        String exCDKey =
                exHandler != null ? exHandler.fillCDataParam(Strings.StringDecoder.decode("", "")) : Strings.StringDecoder.decode("", "");

        String[] strArray = exCDKey.split(Strings.StringDecoder.decode("", ""));
        if (strArray != null) {
            // For example, a result that splits into two pieces fills cDataFirst and cDataSecond
            // and leaves cDataThird empty; pieces beyond the third are dropped.
            this.cDataFirst = strArray.length > 0 ? strArray[0] : "";
            this.cDataSecond = strArray.length > 1 ? strArray[1] : "";
            this.cDataThird = strArray.length > 2 ? strArray[2] : "";
        }

        this.channel = com.anythink.expressad.foundation.common.ConfigKeys.CHANNEL;
        this.subChannel = com.anythink.expressad.foundation.common.ConfigKeys.SUB_CHANNEL;
        this.deviceInfoJson = DeviceInfo3.getDeviceInfoJson();
        this.cachedDeviceInfo = DeviceCache.getDeviceInfo();
        // This call must stay after the cData fields are set, because buildExtraInfo copies them.
        this.extraInfo = buildExtraInfo();
    }

    /**
     * Total memory and the first value are written as strings, while available memory and the ABI
     * list are stored as returned. A JSONException stops filling, and the partly filled object is
     * still returned.
     */
    private JSONObject buildExtraInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(Strings.StringDecoder.decode("", ""), DeviceInfo3.getUnknownCode() + "");
            jSONObject.put(Strings.StringDecoder.decode("", ""), DeviceInfo3.getTotalMemoryMb() + "");
            jSONObject.put(Strings.StringDecoder.decode("", ""), DeviceInfo3.getAvailMemoryMb());
            jSONObject.put(Strings.StringDecoder.decode("", ""), DeviceInfo3.getCachedSupportedAbis());
            // The first two cData keys pass through KeyUtils.decodeKey; the third uses the decoded
            // string directly.
            jSONObject.put(com.anythink.core.common.utils.KeyUtils.decodeKey(Strings.StringDecoder.decode("", "")), this.cDataFirst);
            jSONObject.put(com.anythink.core.common.utils.KeyUtils.decodeKey(Strings.StringDecoder.decode("", "")), this.cDataSecond);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.cDataThird);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.deviceId);
        } catch (JSONException ignored) {
        }
        return jSONObject;
    }

    /**
     * 获取 DeviceInfo
     *
     * @return JSONObject
     */

    public JSONObject toJson() {
        String value;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.encryptedInfo);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.sdkVersion);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.networkType);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.networkTypeName);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.language);

            // Download-config values are read at call time, and their four keys are omitted when
            // no config is set; type and status are written as strings.
            DownloadConfig DownloadConfig2 = ContextManager.getInstance().getDownloadConfig();
            if (DownloadConfig2 != null) {
                jSONObject.put(Strings.StringDecoder.decode("", ""), DownloadConfig2.getId());
                jSONObject.put(Strings.StringDecoder.decode("", ""), DownloadConfig2.getName());
                jSONObject.put(Strings.StringDecoder.decode("", ""), DownloadConfig2.getType() + "");
                jSONObject.put(Strings.StringDecoder.decode("", ""), DownloadConfig2.getStatus() + "");
            }
            jSONObject.put(Strings.StringDecoder.decode("", ""), timeZone);
            // The app version name and code are read from ContextManager's context on each toJson
            // call, not at construction.
            jSONObject.put(Strings.StringDecoder.decode("", ""), com.anythink.core.common.utils.DeviceUtils.getAppVersionName(ContextManager.getInstance().getContext()));
            jSONObject.put(Strings.StringDecoder.decode("", ""), com.anythink.core.common.utils.DeviceUtils.getAppVersionCode(ContextManager.getInstance().getContext()));

            jSONObject.put(Strings.StringDecoder.decode("", ""), this.platform);
            // Only cDataFirst and cDataThird appear at the top level; cDataSecond is sent only
            // inside the encoded extraInfo.
            jSONObject.put(com.anythink.core.common.utils.KeyUtils.decodeKey(Strings.StringDecoder.decode("", "")), this.cDataFirst);

            jSONObject.put(Strings.StringDecoder.decode("", ""), this.deviceId);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.osVersion);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.cDataThird);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.cachedDeviceInfo);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.appId);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.appKey);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.screenWidth);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.screenHeight);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.orientation);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.densityDpi);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.channel);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.subChannel);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.locale);
            jSONObject.put(Strings.StringDecoder.decode("", ""), this.deviceInfoJson);
            jSONObject.put(Strings.StringDecoder.decode("", ""), consentState);
            // The package check type is added, as a string, only when it is non-zero.
            if (DeviceInfo3.getPackageCheckType() != 0) {
                jSONObject.put(Strings.StringDecoder.decode("", ""), DeviceInfo3.getPackageCheckType() + "");
            }

            // extraInfo is embedded as the encoded text of its JSON, not as a nested object.
            jSONObject.put(Strings.StringDecoder.decode("", ""),
                    HeaderProvider.encode(extraInfo.toString()));

            // The value stored under UrlParams.nullValue is the first decoded string only when the
            // app settings' report mode is 2 and the screen is on; otherwise it is the second.
            boolean screenOnOrOff = com.anythink.core.common.utils.ScreenUtils.isScreenOn();
            com.anythink.core.settings.AppSettings global = SettingsManager.getInstance(ContextManager.getInstance().getContext()).b(ContextManager.getInstance().getAppId());
            value =
                    global.getReportMode() == 2 && screenOnOrOff ? Strings.StringDecoder.decode("", "") : Strings.StringDecoder.decode("", "");
            jSONObject.put(UrlParams.nullValue, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jSONObject;
    }
}
