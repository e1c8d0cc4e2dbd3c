/*
 * Fills placeholder macros in tracking URL templates and returns them in a new list in input
 * order. Each template is checked for a time macro in two spellings, then a device-id macro in two
 * spellings; fillUrlMacrosForAd adds ad-specific macros for a tracking value, a mapped ad type, a
 * TokenStore token, a fixed replacement and URL-encoded client info. When randomDetail is set,
 * randomizeMacros runs last to insert a random number and the time. The device id is fetched once
 * per call and shared by all templates.
 */
package com.bytedance.sdk.openadsdk.tracking;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.com.bytedance.overseas.sdk.token.TokenStore;

import strings.Strings;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class UrlMacroUtils {

    /**
     * 替换URL中的宏定义
     * @param randomDetail 是否替换随机数与时间宏
     * @return URL替换后的结果
     */
    public static List<String> fillUrlMacros(List<String> dataList, boolean randomDetail) {
        // Read before the null check, so the device id is looked up even when dataList is null.
        String deviceId = DeviceIdHelper.getDeviceId(AppContext.getContext());

        if (dataList == null) {
            // A null input yields a new empty list, never null.
            return new ArrayList<>();
        }
        ArrayList<String> list = new ArrayList<>();
        for (String data : dataList) {
            if ((data.contains(Strings.decode("", "")) || data.contains(Strings.decode("", "")))) {
                // One time value fills both spellings, so they match within a template, while
                // later templates in the list may get a later time.
                long current = System.currentTimeMillis();
                data = data.replace(Strings.decode("", ""), String.valueOf(current))
                        .replace(Strings.decode("", ""), String.valueOf(current));
            }
            // An empty device id leaves these macros in the text rather than replacing them with
            // nothing.
            if ((data.contains(Strings.decode("", "")) || data
                    .contains(Strings.decode("", "")))
                    && !TextUtils.isEmpty(deviceId)) {
                data = data.replace(Strings.decode("", ""), deviceId)
                        .replace(Strings.decode("", ""), deviceId);
            }
            if (randomDetail) {
                data = randomizeMacros(data);
            }
            list.add(data);
        }
        return list;
    }

    /**
     * One macro becomes SecureRandom.nextLong, which may be negative, and another the current
     * time. A null or empty template comes back as is, and an exception is logged while keeping
     * any replacement already made, since data is reassigned after each step.
     */
    private static String randomizeMacros(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                SecureRandom secureRandom = new SecureRandom();
                data = data.replace(Strings.decode("", ""), String.valueOf(secureRandom.nextLong()));
                data = data.replace(Strings.decode("", ""), String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                Logger2.e(Strings.decode("", ""), e.getMessage());
            }
        }
        return data;
    }

    public static List<String> fillUrlMacrosForAd(List<String> dataList, boolean randomDetail, AdModel adModel) {
        String deviceId = DeviceIdHelper.getDeviceId(AppContext.getContext());

        if (dataList == null) {
            return new ArrayList<>();
        }
        ArrayList<String> list = new ArrayList<>();
        for (String data : dataList) {
            if ((data.contains(Strings.decode("", "")) || data.contains(Strings.decode("", "")))) {
                long current = System.currentTimeMillis();
                data = data.replace(Strings.decode("", ""), String.valueOf(current))
                        .replace(Strings.decode("", ""), String.valueOf(current));
            }
            if ((data.contains(Strings.decode("", "")) || data
                    .contains(Strings.decode("", "")))
                    && !TextUtils.isEmpty(deviceId)) {
                data = data.replace(Strings.decode("", ""), deviceId)
                        .replace(Strings.decode("", ""), deviceId);
            }
            // The tracking macro stays in place when there is no ad model or its tracking value is
            // empty.
            if (data.contains(Strings.decode("", "")) && adModel != null && !TextUtils.isEmpty(adModel.getTrackingValue())) {
                data = data.replace(Strings.decode("", ""), adModel.getTrackingValue());
            }
            if (data.contains(Strings.decode("", "")) && adModel != null) {
                // Unlike the tracking macro, this is replaced whenever a model exists, even when
                // the mapped type is -1.
                data = data.replace(Strings.decode("", ""), toAdType(adModel.getAdType()) + "");
            }
            if (data.contains(Strings.decode("", ""))) {
                // Replaced whenever the macro appears, with no check on adModel, because the token
                // comes from the TokenStore singleton.
                data = data.replace(
                        Strings.decode("", ""), TokenStore.getInstance().getToken());
            }
            if (data.contains(Strings.decode("", ""))) {
                data = data.replace(Strings.decode("", ""), Strings.decode("", ""));
            }
            if (data.contains(Strings.decode("", ""))) {
                // The single-argument URLEncoder.encode uses the platform default charset.
                data = data.replace(Strings.decode("", ""),
                      URLEncoder.encode(AdUtils.getClientInfo()));
            }
            // Random and time macros are filled after every ad-specific one.
            if (randomDetail) {
                data = randomizeMacros(data);
            }
            list.add(data);
        }
        return list;
    }

    // 15 is reported as 5; unknown types become -1
    private static int toAdType(int adType) {
        // Types 2, 3 and 4 pass through unchanged.
        switch (adType) {
            case 3:
                return 3;
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
            case 15:
                return 5;
            default:
                return -1;
        }
    }
}
