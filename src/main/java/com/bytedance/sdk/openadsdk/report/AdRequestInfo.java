/*
 * Builds one ad event record as a JSON object and hands it to the event reporter. A Builder
 * gathers string fields, extras and size data from an AdModel; send creates the record, writes
 * timestamps into its JSON, then reports it, on a worker thread when multi-process mode is on. The
 * constructor copies the builder's fields and, for qualifying events, takes a sequence number from
 * a counter shared through EventReporter. buildJson merges fields, extras and a nested block
 * holding the request id and optional sizes into the same object, and marks it built only when
 * that finishes without an exception.
 */
package com.bytedance.sdk.openadsdk.report;

import android.text.TextUtils;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.ipc.provider.data.source.JsonSource;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AlertUtils;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.report2.EventReporter;
import com.bytedance.sdk.openadsdk.b.timing.EventCallback;
import com.bytedance.sdk.openadsdk.b.timing.TimestampDecorator;
import com.bytedance.sdk.openadsdk.b.timing.TimestampFiller;
import com.bytedance.sdk.openadsdk.utils.AppUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * 广告事件统计 JSON
 */
public class AdRequestInfo implements JsonSource {

    /**
     * Codes checked by putIfAllowed; separate from the settings set that isBlocked reads into a
     * local of the same name.
     */
    private static final Set<String> blockedKeys = new HashSet<>(Arrays.asList(StringDecoder.decode("", "")));
    public final String requestId;
    /**
     * Key under which buildJson puts the request id into the nested block, unless the block
     * already has one.
     */
    private final String idKey = StringDecoder.decode("", "");
    /**
     * One object written by the constructor (uid), by the timestamp filler in send and by
     * buildJson, and returned as-is by buildJson.
     */
    public final JSONObject json;
    /**
     * Set only after buildJson completes without throwing, so a failed build is attempted again on
     * the next call.
     */
    private final AtomicBoolean built = new AtomicBoolean(false);
    private String uid;
    private boolean withSize;
    private int width;
    private int height;
    private int duration;
    /**
     * Receives the builder's orientation value, which fillJsonFields later writes into the JSON.
     */
    private int retryCount;
    private JSONObject extras2 = new JSONObject();
    private String requestType;
    private String codeId;
    private String adStyle;
    private String expireTime;
    private String slotId;
    private String level;
    private String startTime;
    private String endTime;
    private EventCallback listener;
    /**
     * Stays 0 unless updateSequence accepts the event.
     */
    private long sequence;
    private long createTime;

    /**
     * Falls back to a generated request id and a decoded default style when the builder's are
     * empty, so adStyle is never null on this path; updateSequence runs last because it reads
     * startTime, adStyle, slotId and extras2 set here.
     */
    public AdRequestInfo(Builder builder) {
        if (TextUtils.isEmpty(Builder.getRequestId(builder))) {
            this.requestId = AppUtils.createRequestId();
        } else {
            this.requestId = Builder.getRequestId(builder);
        }
        this.listener = Builder.getListener(builder);
        this.slotId = Builder.getSlotId(builder);
        this.requestType = Builder.getRequestType(builder);
        this.codeId = Builder.getCodeId(builder);
        if (TextUtils.isEmpty(Builder.getAdStyle(builder))) {
            this.adStyle = StringDecoder.decode("", "");
        } else {
            this.adStyle = Builder.getAdStyle(builder);
        }
        this.level = Builder.getLevel(builder);
        this.startTime = Builder.getStartTime(builder);
        this.endTime = Builder.getEndTime(builder);
        this.expireTime = Builder.getExpireTime(builder);
        this.retryCount = Builder.getOrientation(builder);
        this.uid = Builder.getUid(builder);
        // Missing extras become a fresh empty object, which attachExtras also stores back into the
        // builder, so extras2 is non-null from here on.
        JSONObject allExtras = Builder.getExtras(builder) != null ? Builder.getExtras(builder) : new JSONObject();
        this.extras2 = Builder.attachExtras(builder, allExtras);
        this.json = new JSONObject();
        // uid goes into the JSON at once; fillJsonFields later puts it again under its own decoded
        // key.
        if (!TextUtils.isEmpty(Builder.getUid(builder))) {
            try {
                this.json.put(StringDecoder.decode("", ""), Builder.getUid(builder));
            } catch (JSONException e) {
                Logger2.log(StringDecoder.decode("", ""), e.getMessage());
            }
        }
        this.width = Builder.getWidth(builder);
        this.height = Builder.getHeight(builder);
        this.duration = builder.duration;
        this.withSize = Builder.isWithSize(builder);
        this.createTime = System.currentTimeMillis();
        updateSequence();
    }

    /**
     * Wraps an existing JSON without running updateSequence or setting createTime, so getSequence
     * and getCreateTime return 0 for such records.
     */
    public AdRequestInfo(String requestId, JSONObject json) {
        this.requestId = requestId;
        this.json = json;
    }

    /**
     * Returns false for an empty startTime, a startTime equal to the decoded sentinel, or an empty
     * slotId; otherwise the result depends only on adStyle, which must not be null since hashCode
     * is called on it.
     */
    private boolean isTypeAllowed(String startTime, String adStyle, String slotId) {
        boolean isValidStartTime;
        if (TextUtils.isEmpty(startTime)
                || TextUtils.equals(startTime, StringDecoder.decode("", ""))) {
            return false;
        } else if (TextUtils.isEmpty(slotId)) {
            return false;
        } else {
            // the style has to be one of four known values
            switch (adStyle.hashCode()) {
                // The hash case only picks a candidate; equals confirms it, because different
                // strings can share a hash code.
                case 111399750:
                    isValidStartTime = adStyle.equals(StringDecoder.decode("", ""));
                    break;
                case 278118976:
                    isValidStartTime = adStyle.equals(StringDecoder.decode("", ""));
                    break;
                case 278118978:
                    isValidStartTime = adStyle.equals(StringDecoder.decode("", ""));
                    break;
                case 1844205361:
                    isValidStartTime = adStyle.equals(StringDecoder.decode("", ""));
                    break;
                default:
                    isValidStartTime = false;
            }
            return isValidStartTime;
        }

    }

    /**
     * Same four-way match as the style check in isTypeAllowed, applied to any string; a null
     * argument throws NullPointerException, so each caller tests for emptiness first.
     */
    private boolean isKnownType(String startTime) {
        boolean isValidStartTime;
        switch (startTime.hashCode()) {
            case 111399750:
                isValidStartTime = startTime.equals(StringDecoder.decode("", ""));
                break;
            case 278118976:
                isValidStartTime = startTime.equals(StringDecoder.decode("", ""));
                break;
            case 278118978:
                isValidStartTime = startTime.equals(StringDecoder.decode("", ""));
                break;
            case 1844205361:
                isValidStartTime = startTime.equals(StringDecoder.decode("", ""));
                break;
            default:
                isValidStartTime = false;
        }
        return isValidStartTime;
    }

    // Only qualifying events take the next sequence number.
    private void updateSequence() {
        // Without extras, the strict isTypeAllowed test alone decides.
        if (extras2 == null) {
            if (!isTypeAllowed(startTime, adStyle, slotId)) {
                return;
            }
        } else {
            String curRootVal = extras2.optString(StringDecoder.decode("", ""));
            String eventTypeVal = extras2.optString(StringDecoder.decode("", ""));
            String materialId = extras2.optString(StringDecoder.decode("", ""));
            // Even when the strict test passes, the event is rejected if the extras' first value
            // equals the decoded sentinel or the extras' type is non-empty but not one of the four
            // known values.
            if (isTypeAllowed(startTime, adStyle, slotId)) {
                if (!TextUtils.isEmpty(curRootVal) && TextUtils.equals(curRootVal, StringDecoder.decode("", ""))) {
                    return;
                }
                if (!TextUtils.isEmpty(eventTypeVal) && !isKnownType(eventTypeVal)) {
                    return;
                }
            } else {
                // When the strict test fails, three looser tests must each hold, and each can be
                // met by a field or its extras counterpart: a non-sentinel value from extras or
                // startTime, a known type from adStyle or extras, and a non-empty slotId or
                // material id. Example: empty startTime, but extras with a non-sentinel first
                // value, a known type and a material id, passes all three.
                if (!(!TextUtils.isEmpty(curRootVal)
                        && !TextUtils.equals(curRootVal, StringDecoder.decode("", "")))
                        && !(!TextUtils.isEmpty(startTime)
                        && !TextUtils.equals(startTime, StringDecoder.decode("", "")))) {
                    return;
                }
                if (!(!TextUtils.isEmpty(adStyle)
                        && isKnownType(adStyle))
                        && !(!TextUtils.isEmpty(eventTypeVal)
                        && isKnownType(eventTypeVal))) {
                    return;
                }
                if (!(!TextUtils.isEmpty(slotId))
                        && !(!TextUtils.isEmpty(materialId))) {
                    return;
                }
            }
        }
        // Increments the counter shared through EventReporter and keeps the new value; rejected
        // events skip this line.
        this.sequence = EventReporter.activeCount.incrementAndGet();
    }

    /**
     * putOpt skips null values, so unset builder fields add no key. A non-numeric startTime is
     * written as 0 (e.g. "abc" gives 0L), while an unparsable endTime or level is left out ("3"
     * gives int 3, "x" nothing). Extras are copied last, so an extras key overwrites a field of
     * the same name written earlier.
     */
    private void fillJsonFields() throws JSONException {
        json.putOpt(StringDecoder.decode("", ""), uid);
        json.putOpt(StringDecoder.decode("", ""), requestType);
        json.putOpt(StringDecoder.decode("", ""), codeId);
        json.putOpt(StringDecoder.decode("", ""), adStyle);
        if (!TextUtils.isEmpty(startTime)) {
            try {
                long longVal = Long.parseLong(startTime);
                json.putOpt(StringDecoder.decode("", ""), longVal);
            } catch (NumberFormatException e) {
                json.putOpt(StringDecoder.decode("", ""), 0L);
            }
        }

        if (!TextUtils.isEmpty(endTime)) {
            try {
                long longVal = Long.parseLong(endTime);
                json.putOpt(StringDecoder.decode("", ""), longVal);
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(slotId)) {
            json.putOpt(StringDecoder.decode("", ""), slotId);
        }
        if (!TextUtils.isEmpty(level)) {
            try {
                int intVal = Integer.parseInt(level);
                json.putOpt(StringDecoder.decode("", ""), intVal);
            } catch (NumberFormatException e) {
            }
        }
        // Must run after the fields above are in place, because putIfAllowed reads a stored value
        // back from json.
        putIfAllowed(json, codeId);
        try {
            // Failures here are swallowed so the extras loop below still runs.
            json.putOpt(StringDecoder.decode("", ""), retryCount);
        } catch (Exception e) {
        }
        Iterator<String> it = extras2.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = extras2.opt(key);
            json.putOpt(key, value);
        }
    }

    /**
     * Returns the same instance on every call, so a caller that edits it edits the record;
     * buildJsonCopy gives a detached copy.
     */
    public JSONObject buildJson() {
        if (built.get()) {
            return json;
        }
        try {
            fillJsonFields();
            // The listener runs after fillJsonFields, so it sees those fields and can overwrite
            // them before the nested block is handled.
            if (listener != null) {
                listener.appendFields(json);
            }
            // The nested block may arrive as a JSONObject or as a JSON string; either way it is
            // stored back as a string, with the request id and, when withSize, width, height and
            // duration added only where absent. Example: a block holding only a width keeps that
            // width and gains height, duration and the id.
            if (json.has(StringDecoder.decode("", ""))) {
                Object object = json.opt(StringDecoder.decode("", ""));
                if (object != null) {
                    try {
                        if (object instanceof JSONObject) {
                            Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            if (!((JSONObject) object).has(idKey)) {
                                ((JSONObject) object).put(idKey, requestId);
                            }
                            if (withSize) {
                                if (!((JSONObject) object).has(StringDecoder.decode("", ""))) {
                                    ((JSONObject) object).put(StringDecoder.decode("", ""), width);
                                }
                                if (!((JSONObject) object).has(StringDecoder.decode("", ""))) {
                                    ((JSONObject) object).put(StringDecoder.decode("", ""), height);
                                }
                                if (!((JSONObject) object).has(StringDecoder.decode("", ""))) {
                                    ((JSONObject) object).put(StringDecoder.decode("", ""), duration);
                                }
                            }
                            json.put(StringDecoder.decode("", ""), object.toString());
                        } else if (object instanceof String) {
                            JSONObject extJson = new JSONObject((String) object);
                            if (!extJson.has(idKey)) {
                                extJson.put(idKey, requestId);
                            }
                            if (withSize) {
                                if (!extJson.has(StringDecoder.decode("", ""))) {
                                    extJson.put(StringDecoder.decode("", ""), width);
                                }
                                if (!extJson.has(StringDecoder.decode("", ""))) {
                                    extJson.put(StringDecoder.decode("", ""), height);
                                }
                                if (!extJson.has(StringDecoder.decode("", ""))) {
                                    extJson.put(StringDecoder.decode("", ""), duration);
                                }
                            }
                            json.put(StringDecoder.decode("", ""), extJson.toString());
                        }
                    } catch (JSONException e) {
                        Logger2.logDetail(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e.getMessage());
                    }
                }
            } else {
                // No block yet, so one is made from scratch; without a model the size values are
                // -1, but they are only written when withSize is true.
                JSONObject extJson = new JSONObject();
                try {
                    extJson.put(idKey, requestId);
                    if (withSize) {
                        extJson.put(StringDecoder.decode("", ""), width);
                        extJson.put(StringDecoder.decode("", ""), height);
                        extJson.put(StringDecoder.decode("", ""), duration);
                    }
                    json.put(StringDecoder.decode("", ""), extJson.toString());
                } catch (JSONException e) {
                    Logger2.logDetail(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e.getMessage());
                }
            }
            // Not reached when anything above throws, so a later call repeats fillJsonFields on
            // the partly filled object.
            built.set(true);
        } catch (Throwable e) {
            Logger2.logError(StringDecoder.decode("", ""), e);
        }
        return json;
    }

    // Adds a fixed entry unless the code id or the stored value is in the excluded set.
    private static void putIfAllowed(JSONObject json, String codeId) {
        try {
            if (blockedKeys.contains(codeId)) {
                return;
            }
            if (blockedKeys.contains(json.get(StringDecoder.decode("", "")))) {
                return;
            }
            json.putOpt(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } catch (Throwable e) {
            Logger2.logThrowable(StringDecoder.decode("", ""), e);
        }
    }

    /**
     * Compares against the blocked-event set from settings: the decoded type field in json decides
     * when present, otherwise codeId does; a null json, a null set, or both values empty give
     * false.
     */
    public boolean isBlocked() {
        if (json == null) {
            return false;
        }
        Set<String> blockedKeys = AppContext.getSettings().getBlockedEvents();
        if (blockedKeys == null) {
            return false;
        }
        String adType = json.optString(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(adType)) {
            if (TextUtils.isEmpty(codeId)) {
                return false;
            }
            return blockedKeys.contains(codeId);
        }
        return blockedKeys.contains(adType);
    }

    @Override
    public long getSequence() {
        return sequence;
    }

    /**
     * Builds first, then copies by round-tripping through toString, so edits to the result never
     * reach the stored json. With safe a key is removed from the nested object; otherwise a
     * top-level key is removed. If the copy fails, the shared original is returned.
     */
    public JSONObject buildJsonCopy(boolean safe) {
        JSONObject original = buildJson();
        try {
            if (safe) {
                JSONObject clone = new JSONObject(original.toString());
                JSONObject extJson = clone.optJSONObject(StringDecoder.decode("", ""));
                if (extJson != null) {
                    extJson.remove(StringDecoder.decode("", ""));
                }
                return clone;
            } else {
                JSONObject clone = new JSONObject(original.toString());
                clone.remove(StringDecoder.decode("", ""));
                return clone;
            }
        } catch (JSONException e) {
            Logger2.log(StringDecoder.decode("", ""), e.getMessage());
        }
        return original;
    }

    @Override
    public JSONObject getJsonFor(String jsonFor) {
        return buildJson();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Collects values through chained setters and is finished by send; the static getters let
     * AdRequestInfo read its private fields.
     */
    public final static class Builder {
        private final int orientation;
        private final long createTime;
        private String requestId;
        private String slotId;
        private String requestType;
        private String codeId;
        private String adStyle;
        private String expireTime;
        private EventCallback listener;
        private TimestampFiller sender;
        private String uid;
        private int width = -1;
        private int height = -1;
        public int duration = -1;
        private boolean withSize;
        private String level;
        private String startTime;
        private String endTime;
        private JSONObject extras;

        /**
         * Size data comes only from a non-null model; without one, width, height and duration stay
         * -1 and withSize stays false. Orientation is read from the device once, here.
         */
        public Builder(long createTime, AdModel model) {
            if (model != null) {
                this.withSize = AlertUtils.isSizeRequired(model);
                this.width = model.getWidth();
                this.height = model.getHeight();
                this.duration = model.getDuration();
            }
            this.createTime = createTime;
            this.orientation = DeviceUtils.getOrientation(AppContext.getContext());
        }

        public static String getRequestId(Builder builder) {
            return builder.requestId;
        }

        public static EventCallback getListener(Builder builder) {
            return builder.listener;
        }

        public static String getSlotId(Builder builder) {
            return builder.slotId;
        }

        public static String getRequestType(Builder builder) {
            return builder.requestType;
        }

        public static String getCodeId(Builder builder) {
            return builder.codeId;
        }

        public static String getAdStyle(Builder builder) {
            return builder.adStyle;
        }

        public static String getExpireTime(Builder builder) {
            return builder.expireTime;
        }

        public static int getOrientation(Builder builder) {
            return builder.orientation;
        }

        public static String getUid(Builder builder) {
            return builder.uid;
        }

        public static JSONObject getExtras(Builder builder) {
            return builder.extras;
        }

        /**
         * Replaces the builder's extras and returns the same object, so the record and the builder
         * share it.
         */
        public static JSONObject attachExtras(Builder builder, JSONObject value) {
            builder.extras = value;
            return value;
        }

        public static String getLevel(Builder builder) {
            return builder.level;
        }

        public static String getStartTime(Builder builder) {
            return builder.startTime;
        }

        public static String getEndTime(Builder builder) {
            return builder.endTime;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static boolean isWithSize(Builder builder) {
            return builder.withSize;
        }

        public Builder tag(String requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder label(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder category(String adStyle) {
            this.adStyle = adStyle;
            return this;
        }

        public Builder slotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder value(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder extValue(String endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder expireTime(String expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        /**
         * A null value is ignored and keeps earlier extras; a non-null one replaces them whole
         * rather than merging.
         */
        public Builder extra(JSONObject value) {
            if (value == null) {
                return this;
            }
            this.extras = value;
            return this;
        }

        /**
         * The listener is stored before construction so the constructor picks it up. Timestamps
         * use the builder's createTime, through sender when set or else a new TimestampDecorator;
         * a failure there is logged and the event is still reported.
         */
        public void send(EventCallback established) {
            this.listener = established;
            AdRequestInfo domain = new AdRequestInfo(this);
            try {
                if (sender != null) {
                    sender.fill(domain.json, createTime);
                } else {
                    new TimestampDecorator().fill(domain.json, createTime);
                }
            } catch (Throwable e) {
                Logger2.logError(StringDecoder.decode("", ""), e);
            }
            // In multi-process mode reporting moves to a worker thread; otherwise it runs on the
            // calling thread before send returns.
            if (MultiProcessUtils.isMultiProcess()) {
                ThreadUtils.execute(new NamedRunnable(StringDecoder.decode("", "")) {
                    @Override
                    public void run() {
                        EventReporter.report(domain);
                    }
                });
            } else {
                EventReporter.report(domain);
            }
        }

    }
}
