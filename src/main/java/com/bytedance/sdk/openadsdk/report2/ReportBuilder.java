/*
 * Builds the JSON objects that reports carry: a device description, a payload wrapping a batch of
 * request events, and re-wrapped event lists. A root check and a device-type tag are computed once
 * in the constructor and reused. buildPayload calls updateFields on the first event, which may
 * replace the cached lastTime and lastStatus. buildDeviceInfo then writes those cached values, so
 * it reflects the most recent payload built on the same instance.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.JProtect;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.SdkSettings;
import com.bytedance.sdk.openadsdk.report.AdRequestInfo;
import com.bytedance.sdk.openadsdk.report.TimedEvent;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.AlertUtils;
import com.bytedance.sdk.openadsdk.utils.Constants;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.com.bytedance.overseas.sdk.token.TokenStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class ReportBuilder {

    /**
     * Holds the getDeviceTypeTag result, not the output of computeFingerprint.
     */
    private final String buildFingerprint;
    private final Context context;

    /**
     * lastStatus and lastTime start at 0 and change only in updateFields, when a parsed value is
     * non-zero.
     */
    private int lastStatus;
    private long lastTime;
    private final boolean rooted;

    public ReportBuilder() {
        this.rooted = checkDeviceRoot();
        // context must be assigned before the next line, because getDeviceTypeTag reads it.
        this.context = AppContext.getContext();
        this.buildFingerprint = getDeviceTypeTag();
    }

    private int getTimezoneOffset() {
        // rawOffset is in milliseconds and excludes daylight saving. Integer division truncates
        // toward zero: 19800000 ms (+5:30) gives 5, and -12600000 ms (-3:30) gives -3. The result
        // is then clamped, so +13 or +14 zones report 12.
        int offset = TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
        if (offset < -12) offset = -12;
        if (offset > 12) offset = 12;
        return offset;
    }

    private String getDeviceTypeTag() {
        // The special type is checked first, so a device that matches both checks gets the first
        // tag.
        if (DeviceUtils.isSpecialDeviceType(context)) {
            return StringDecoder.decode("", "");
        } else if (DeviceUtils.isAlternateDeviceType(context)) {
            return StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "");
    }

    private boolean checkDeviceRoot() {
        boolean rooted = false;
        try {
            // Rooted is true if either of two file paths exists. Any exception while checking
            // leaves it false.
            if (new File(StringDecoder.decode("", "")).exists()
                    || new File(StringDecoder.decode("", "")).exists()) {
                rooted = true;
            }
        } catch (Exception ignored) {
        }
        return rooted;
    }

    private String getSimOperator(Context context) {
        String op = "";
        try {
            // A missing service or any Throwable leaves the result as the empty string.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
            if (tm != null) {
                op = tm.getSimOperator();
            }
        } catch (Throwable ignore) {
        }
        return op;
    }

    // Maps a screen density in dpi to its bucket name.
    private String getDensityBucket(int dpi) {
        // Matches exact density constants only. An in-between value such as
        // DisplayMetrics.DENSITY_420 falls to the default branch.
        switch (dpi) {
            case DisplayMetrics.DENSITY_LOW:     return StringDecoder.decode("", "");
            case DisplayMetrics.DENSITY_MEDIUM:  return StringDecoder.decode("", "");
            case DisplayMetrics.DENSITY_HIGH:    return StringDecoder.decode("", "");
            case DisplayMetrics.DENSITY_XHIGH:   return StringDecoder.decode("", "");
            case DisplayMetrics.DENSITY_XXHIGH:  return StringDecoder.decode("", "");
            case DisplayMetrics.DENSITY_XXXHIGH: return StringDecoder.decode("", "");
            default:                             return StringDecoder.decode("", "");
        }
    }

    @JProtect
    private String computeFingerprint() {
        StringBuilder sb = new StringBuilder();
        try {
            // The ROM checks are tried in order and at most one branch runs. Only the last branch
            // appends the ROM version (plus a separator) when it is non-empty.
            // Build.VERSION.INCREMENTAL is appended in every case, unless a Throwable cuts the
            // build short; then whatever was built so far is returned.
            if (AlertUtils.isPrimaryRom()) {
                sb.append(StringDecoder.decode("", ""));
            } else if (AlertUtils.isSecondaryRom()) {
                sb.append(StringDecoder.decode("", ""));
            } else {
                String romVersion = AlertUtils.getRomVersion();
                if (AlertUtils.isRomVersionMatched(romVersion)) {
                    sb.append(StringDecoder.decode("", ""));
                }
                if (!TextUtils.isEmpty(romVersion)) {
                    sb.append(romVersion);
                    sb.append(StringDecoder.decode("", ""));
                }
            }
            sb.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable ignore) {
        }
        return sb.toString();
    }

    public String extractFirstValue(List<AdRequestInfo> adRequest) {
        // The list must not be null. An empty list, a null first element, or a null JSON falls
        // back to the empty string before normalizing. buildJson is called twice on the first
        // element.
        JSONObject head = (adRequest.size() > 0 && adRequest.get(0) != null && adRequest.get(0).buildJson() != null) ? adRequest.get(0).buildJson() : null;
        return AdUtils.normalize(head != null ? head.optString(StringDecoder.decode("", "")) : "");
    }

    public List<AdRequestInfo> copyWithTypeFlag(List<AdRequestInfo> src) {
        List<AdRequestInfo> out = new ArrayList<>();
        for (AdRequestInfo item : src) {
            try {
                JSONObject j = item.buildJson();
                // The flag is set to 1 on the object buildJson returns, and it is wrapped in a new
                // AdRequestInfo with the same request id. Items that fail are logged and dropped,
                // so the result can be shorter than src.
                j.putOpt(StringDecoder.decode("", ""), 1);
                out.add(new AdRequestInfo(item.requestId, j));
            } catch (Exception ex) {
                Logger2.error(StringDecoder.decode("", ""), ex.getMessage());
            }
        }
        return out;
    }

    private void updateFields(AdRequestInfo primary, boolean block) {
        if (primary == null) return;
        try {
            // When block is true the value is read from a nested object, otherwise from the top
            // level. If the nested object is absent, the resulting exception is caught and logged
            // and both fields keep their values.
            String extra = block
                    ? primary.buildJson().optJSONObject(StringDecoder.decode("", ""))
                    .optString(StringDecoder.decode("", ""), "")
                    : primary.buildJson().optString(StringDecoder.decode("", ""), "");

            long t = AdModel.parseTime(extra);
            int st = AdModel.parseStatus(extra);

            // A parsed 0 means "keep the previous value", so an event without a time or status
            // does not erase the last known one.
            this.lastTime = (t == 0L) ? this.lastTime : t;
            this.lastStatus = (st == 0) ? this.lastStatus : st;

        } catch (Exception e) {
            Logger2.debug(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    e.getMessage());
        }
    }

    public JSONObject buildPayload(List<AdRequestInfo> infos, long nowMs, JSONObject baseInfo, boolean block) {

        JSONObject payload = new JSONObject();
        try {
            // infos must hold at least one element. An empty list makes get(0) throw
            // IndexOutOfBoundsException, which the JSONException catch below does not handle.
            updateFields(infos.get(0), block);

            payload.put(StringDecoder.decode("", ""), baseInfo);

            JSONArray arr = new JSONArray();
            for (AdRequestInfo r : infos) arr.put(r.buildJsonCopy(block));

            // Blocked batches store the array under a different key than normal batches, plus one
            // extra constant entry.
            if (block) {
                payload.put(StringDecoder.decode("", ""), arr);
                payload.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                payload.put(StringDecoder.decode("", ""), arr);
            }

            // The same clock goes out twice: in milliseconds and in whole seconds, for example
            // 12345678 ms and 12345 s. A JSONException returns the payload as filled so far.
            payload.put(StringDecoder.decode("", ""), nowMs);
            payload.put(StringDecoder.decode("", ""), nowMs / 1000);

        } catch (JSONException ignored) {
        }

        return payload;
    }

    public List<AdRequestInfo> buildEventList(List<AdRequestInfo> infos, boolean typeFlag) {
        List<AdRequestInfo> list = new ArrayList<>();
        for (AdRequestInfo info : infos) {
            try {
                JSONObject envelope = new JSONObject();
                JSONObject src = info.buildJson();
                // Each event becomes an envelope holding a tag, a timestamp, a formatted date and
                // a data object. A failing event is logged and skipped.
                String tag = src.optString(StringDecoder.decode("", ""));
                envelope.putOpt(StringDecoder.decode("", ""), tag);

                // Events without a stored time are stamped with the current time. The formatted
                // date below uses the same value.
                long ts = src.optLong(StringDecoder.decode("", ""), System.currentTimeMillis());
                envelope.putOpt(StringDecoder.decode("", ""), ts);
                envelope.putOpt(StringDecoder.decode("", ""),
                        TimedEvent.dateFormat.format(new Date(ts)));

                JSONObject data = new JSONObject();
                Iterator<String> it = src.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    // Every key except one is copied into the data object.
                    if (!TextUtils.equals(k, StringDecoder.decode("", ""))) {
                        data.putOpt(k, src.opt(k));
                    }
                }
                // typeFlag marks the copied data with 3.
                if (typeFlag) data.putOpt(StringDecoder.decode("", ""), 3);

                envelope.putOpt(StringDecoder.decode("", ""), data);
                // Each entry is a TimedEvent holding the original request id. Since it goes into a
                // List<AdRequestInfo>, TimedEvent must be a subtype of AdRequestInfo.
                list.add(new TimedEvent(info.requestId, envelope));

            } catch (Exception e) {
                Logger2.error(StringDecoder.decode("", ""), e.getMessage());
            }
        }
        return list;
    }

    @JProtect
    @SuppressLint("HardwareIds")
    public JSONObject buildDeviceInfo() {
        // Fields are added in order and any exception stops filling. The object is returned with
        // only the keys put before the failure.
        JSONObject d = new JSONObject();
        try {
            d.put(StringDecoder.decode("", ""), AdUtils.getIdentifier());
            d.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            d.put(StringDecoder.decode("", ""), AdUtils.getVersionInfo());
            d.put(StringDecoder.decode("", ""), getSimOperator(context));
            // The cached root result from construction is written as 1 or 0.
            d.put(StringDecoder.decode("", ""), rooted ? 1 : 0);
            d.put(StringDecoder.decode("", ""), getTimezoneOffset());
            d.put(StringDecoder.decode("", ""), DisplayUtils.getDisplayInfo(context));
            d.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            d.put(StringDecoder.decode("", ""), Build.VERSION.RELEASE);
            d.put(StringDecoder.decode("", ""), Build.VERSION.SDK_INT);
            d.put(StringDecoder.decode("", ""), buildFingerprint);
            d.put(StringDecoder.decode("", ""), Build.MODEL);
            d.put(StringDecoder.decode("", ""), Build.BRAND);
            d.put(StringDecoder.decode("", ""), Build.MANUFACTURER);
            d.put(StringDecoder.decode("", ""), Locale.getDefault().getLanguage());

            // Width and height are joined with a separator into one string.
            d.put(StringDecoder.decode("", ""),
                    ScreenUtils.getScreenWidth(context) + StringDecoder.decode("", "") + ScreenUtils.getScreenHeight(context));

            d.put(StringDecoder.decode("", ""),
                    getDensityBucket(ScreenUtils.getDensityDpi(context)));
            // The density dpi is sent both as its bucket name and as the raw number.
            d.put(StringDecoder.decode("", ""),
                    ScreenUtils.getDensityDpi(context));

            d.put(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));

            d.put(StringDecoder.decode("", ""), DeviceIdHelper.getDeviceId(context));
            d.put(StringDecoder.decode("", ""), computeFingerprint());
            d.put(StringDecoder.decode("", ""), Build.CPU_ABI);
            // These are the values last taken by updateFields, or 0 if no payload has been built
            // on this instance yet.
            d.put(StringDecoder.decode("", ""), lastStatus);
            d.put(StringDecoder.decode("", ""), lastTime);

            d.put(StringDecoder.decode("", ""),
                    TokenStore.getInstance().getToken());

            d.put(StringDecoder.decode("", ""), DeviceUtils.getStatus());
            // Rounds up to one decimal place: if getLevel returns 0.75, ceil(7.5) is 8, giving
            // 0.8.
            d.put(StringDecoder.decode("", ""),
                    Math.ceil(DeviceUtils.getLevel() * 10) / 10);

            // The flag is inverted: enabled is sent as 0, disabled as 1.
            d.put(StringDecoder.decode("", ""), DeviceUtils.isEnabled() ? 0 : 1);

            SdkSettings settings = AppContext.getSettings();
            d.put(StringDecoder.decode("", ""),
                    ResourceUtils.getValue(context, StringDecoder.decode("", "")));

            // Each of these two fields is added only when its settings switch is on; otherwise its
            // key is absent.
            if (settings.isEnabled(StringDecoder.decode("", ""))) d.put(StringDecoder.decode("", ""), Constants.getExtraValue());
            if (settings.isEnabled(StringDecoder.decode("", ""))) d.put(StringDecoder.decode("", ""), Constants.getExtraId());

        } catch (Exception ignored) {
        }
        return d;
    }
}
