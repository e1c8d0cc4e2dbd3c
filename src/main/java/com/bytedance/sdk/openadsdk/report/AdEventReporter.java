/*
 * Builds analytics events about ad models and sends each one through AdRequestInfo.Builder. Most
 * public methods wrap their fields in a detail JSONObject, store that object as a string inside an
 * outer JSONObject, and pass the result to the private dispatch method. dispatch runs on a task
 * scheduled by postTask; the task adds the model's slot id and render time and then sends the
 * event with no callback. A few methods build the request themselves, and some also fire the
 * model's tracking URLs or start and stop its ad session through AdSessionHelper. The nested
 * Sender class adds creative and preload reports, which end up in reportEvent and so in dispatch.
 * postTask picks the thread: work started on the main thread is moved off it, and work already on
 * a worker thread runs at once.
 */
package com.bytedance.sdk.openadsdk.report;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bytedance.JProtect;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadPools;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AdModelFactory;
import com.bytedance.sdk.openadsdk.core.AdSessionHelper;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CoreHandlers;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.model.AdClickInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.security.SecurityHelper;
import com.bytedance.sdk.openadsdk.core.security.lifecycle.ActivityTracker;
import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.tracking.UrlMacroUtils;
import com.bytedance.sdk.openadsdk.preload.GeckoPreloader;
import com.bytedance.sdk.openadsdk.b.timing.EventCallback;
import com.bytedance.sdk.openadsdk.report.tracking.TrackUrlSender;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.SessionTracker;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.bytedance.sdk.openadsdk.utils.TimeUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state of its own; every send passes through postTask or
 * builds an AdRequestInfo directly.
 */
public class AdEventReporter {

    /**
     * Runs on the fixed pool from ThreadPools instead of postTask, so this event never runs inline
     * on the caller's thread.
     */
    public static void reportInit() {
        ThreadPools.executeFixed(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                try {
                    // The event body is an empty object; AdStatsManager gets only the event name
                    // and this object.
                    JSONObject jsonObject = new JSONObject();
                    AdStatsManager.getInstance().reportJsonEvent(a2.a_2.k("", ""), jsonObject);
                } catch (Throwable e) {
                    // A failure is logged and dropped, so reportInit never throws to its caller.
                    Logger2.e(a2.a_2.k("", ""), e.getMessage());
                }
            }
        });
    }

    /**
     * Marked for worker threads because loading a class by name can block while class
     * initialization runs.
     */
    @WorkerThread
    public static void initClass() {
        try {
            // Class.forName loads and initializes the named class; the return value is not needed.
            Class.forName(AdEventReporter.class.getName());
        } catch (ClassNotFoundException ignore) {
        }
    }


    /**
     * Public entry point for a caller that already has the full extra object and its own send
     * time; it forwards to dispatch unchanged.
     */
    public static void reportEvent(long sendTime, AdModel adModel, String eventType, String eventKey, JSONObject eventDetails) {
        dispatch(sendTime, adModel, eventType, eventKey, eventDetails);
    }

    /**
     * The caller's extraObject is changed in place: the int is added to it and the same object is
     * then wrapped by reportWithExtra.
     */
    public static void reportIntObject(final AdModel model, final String eventName, final int value, JSONObject extraObject) {
        // A null extra object is replaced by a new empty one, so the int value is always sent.
        if (extraObject == null) {
            extraObject = new JSONObject();
        }

        try {
            // put can throw JSONException only for a null key, so the catch just keeps the method
            // from throwing.
            extraObject.put(a2.a_2.k("", ""), value);
        } catch (JSONException e) {
        }
        reportWithExtra(model, eventName, a2.a_2.k("", ""), extraObject);
    }

    /**
     * Does the same steps as reportIntObject, writing the int into the caller's object before it
     * is wrapped and dispatched.
     */
    public static void reportInt(final AdModel model, final String eventName, final int value, JSONObject extraObject) {
        if (extraObject == null) {
            extraObject = new JSONObject();
        }

        try {
            extraObject.put(a2.a_2.k("", ""), value);
        } catch (JSONException e) {
        }
        // reportWithExtra turns the object into a string, so later changes to extraObject do not
        // reach this event.
        reportWithExtra(model, eventName, a2.a_2.k("", ""), extraObject);
    }

    /**
     * Drops any duration outside the range 1 to 199999 without a message, so 0, negative and very
     * large values are never sent.
     */
    public static void reportDuration(final AdModel model, final String eventName, final long duration) {

        // The null check runs before the task is queued, so a null model never creates a
        // background task.
        if (model == null) {
            return;
        }
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                JSONObject valueJson = new JSONObject();
                JSONObject extra = new JSONObject();
                try {
                    valueJson.put(a2.a_2.k("", ""), duration);
                    extra.put(a2.a_2.k("", ""), valueJson.toString());
                } catch (Throwable e) {
                }

                // The range check runs after the JSON is built. For example, 150000 is sent, but 0
                // and 250000 are discarded.
                if (duration > 0 && duration < 200000) {
                    // The send time is read inside the task, so it is the time the task ran, not
                    // the time reportDuration was called.
                    reportEvent(System.currentTimeMillis(), model, eventName, a2.a_2.k("", ""), extra);
                }
            }
        });
    }

    /**
     * Runs synchronously up to dispatch, so the timestamp in the detail object is taken on the
     * caller's thread.
     */
    public static void reportTimestamp(AdModel model, String eventType) {
        if (model == null) return;

        JSONObject jsonObj = new JSONObject();
        JSONObject extra = new JSONObject();

        try {
            // This client-side time goes into the detail object; dispatch gets a separate reading
            // of the clock as its uiTime.
            extra.put(a2.a_2.k("", ""), System.currentTimeMillis());

            // Only one event type adds the model's mute flag, as 1 for muted and 0 otherwise. This
            // call needs a non-null eventType, or it throws outside the try.
            if (eventType.equals(a2.a_2.k("", ""))) {
                extra.put(a2.a_2.k("", ""), model.isMuted() ? 1 : 0);
            }

            // The detail object is stored as a string, not as a nested object, so the receiver
            // parses it again.
            jsonObj.put(a2.a_2.k("", ""), extra.toString());
        } catch (Exception e) {
        }

        dispatch(System.currentTimeMillis(), model, eventType, a2.a_2.k("", ""), jsonObj);
    }

    /**
     * Sends nothing unless the model is native style and has meta; for other models the method
     * returns without dispatching.
     */
    public static void reportMaterialMeta(AdModel model, String eventType) {
        if (model == null) return;
        JSONObject jsonObject = new JSONObject();
        JSONObject extra;
        try {
            extra = new JSONObject();
            if (AdModel.isNativeStyle(model) && model.getMeta() != null) {
                extra.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaId());
                extra.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaName());
                extra.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaValue());
                if (model.getMaterialInfo() != null) {
                    // Material type is added only when material info exists, so a model with meta
                    // but no material info sends the three meta fields alone.
                    extra.putOpt(a2.a_2.k("", ""), model.getMaterialInfo().getMaterialType());
                }
                jsonObject.put(a2.a_2.k("", ""), extra.toString());

                // dispatch is called inside the try, so an exception while building the fields
                // skips the send completely.
                dispatch(System.currentTimeMillis(), model, eventType, a2.a_2.k("", ""), jsonObject);
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    /**
     * The null check is inside the task, so a null model still schedules a task that then returns.
     */
    public static void reportAdType(final AdModel adModel, final String eventTag) {

        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                if (adModel == null) return;
                JSONObject jsonObj = new JSONObject();
                JSONObject extra = new JSONObject();
                try {
                    // getNativeAd() is called without a null check. A failure here is caught and
                    // logged, and the event is still sent with whatever extra holds.
                    jsonObj.put(a2.a_2.k("", ""), adModel.getNativeAd().getNativeAdType());
                    jsonObj.put(a2.a_2.k("", ""), adModel.getId());
                    extra.put(a2.a_2.k("", ""), jsonObj.toString());
                } catch (Throwable e) {
                    Logger2.d(e.toString());
                }
                // This is always reached after the catch, so a partly filled or empty extra object
                // is still reported.
                reportEvent(System.currentTimeMillis(), adModel, eventTag, a2.a_2.k("", ""), extra);
            }
        });
    }

    /**
     * The detail object holds a fixed key and value, a constant 0, and the caller's count, and is
     * sent through reportRaw.
     */
    public static void reportCount(AdModel adModel, String eventTag, int reportVal) {
        if (adModel == null) return;
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject extra = new JSONObject();
            // putOpt skips the entry when the key or value is null, so only non-null values reach
            // the detail object.
            extra.putOpt(a2.a_2.k("", ""), a2.a_2.k("", ""));
            extra.putOpt(a2.a_2.k("", ""), 0);
            extra.putOpt(a2.a_2.k("", ""), reportVal);
            jsonObj.putOpt(a2.a_2.k("", ""), extra.toString());
        } catch (Exception ignore) {
        }
        reportRaw(adModel, eventTag, a2.a_2.k("", ""), jsonObj);
    }

    /**
     * newEventName becomes the label of the event; eventName becomes its tag.
     */
    public static void reportWithExtra(AdModel adModel, String eventName, String newEventName, JSONObject extraContainerJson) {
        if (adModel == null) return;

        JSONObject jsonObj = new JSONObject();
        // A null container is sent as an empty outer object instead of being skipped.
        if (extraContainerJson != null) {
            try {
                jsonObj.put(a2.a_2.k("", ""), extraContainerJson.toString());
            } catch (Exception ignore) {
            }
        }

        dispatch(System.currentTimeMillis(), adModel, eventName, newEventName, jsonObj);
    }

    /**
     * Convenience overload that sends an event with an empty extra object, so the task still adds
     * the slot id and render time.
     */
    @JProtect
    private static void dispatch(final long uiTime, final AdModel adModel, String eventName, String eventTag) {
        JSONObject extra = new JSONObject();
        dispatch(uiTime, adModel, eventName, eventTag, extra);
    }

    @JProtect
    private static void dispatch(final long uiTime, final AdModel adModel, String eventName, String eventTag, JSONObject extra) {
        if (adModel == null) return;

        // The caller's JSONObject is changed on the task thread, so a caller must not reuse or
        // modify it after passing it here.
        final JSONObject finalExtra = extra;
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                try {
                    // A null extra is only logged. The request is still sent, with a null extra
                    // and without the slot id or render time.
                    if (finalExtra != null) {
                        finalExtra.putOpt(a2.a_2.k("", ""), adModel.getSlotId());
                        finalExtra.putOpt(a2.a_2.k("", ""), adModel.getRenderTime());
                    } else {
                        Logger2.c(a2.a_2.k("", ""), a2.a_2.k("", ""));
                    }
                } catch (Exception ignore) {
                }
                // uiTime is the value captured by the caller, so the event keeps its original time
                // even when the task runs later.
                new AdRequestInfo.Builder(uiTime, adModel)
                        .tag(eventName)
                        .label(eventTag)
                        .value(adModel.getLogId())
                        .uid(adModel.getUid())
                        .extra(finalExtra)
                        .expireTime(adModel.getExpireTime())
                        .send((EventCallback) null);
            }
        });
    }

    /**
     * Returns without sending when extra is null; otherwise the object is nested as a string next
     * to the long value.
     */
    public static void reportWithValue(AdModel adModel, String eventName, String eventTag, JSONObject extra, long extraLong) {
        if (adModel == null || extra == null) return;

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(a2.a_2.k("", ""), extra.toString());

            jsonObj.put(a2.a_2.k("", ""), extraLong);
        } catch (Throwable ignore) {
        }

        dispatch(System.currentTimeMillis(), adModel, eventName, eventTag, jsonObj);
    }

    /**
     * Passes -1 to reportAsync, which treats that value as "no extra number", so only the detail
     * object is sent.
     */
    public static void reportJson(final AdModel adModel, String eventName, JSONObject eventDetail) {
        if (adModel == null) return;
        reportAsync(adModel, eventName, -1, eventDetail);
    }

    /**
     * The long is placed directly in the outer object, not in a nested detail string.
     */
    public static void reportLong(final AdModel adModel, String eventName, long durationValue) {
        if (adModel == null) return;

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(a2.a_2.k("", ""), durationValue);
        } catch (Exception ignore) {
        }
        dispatch(System.currentTimeMillis(), adModel, eventName, a2.a_2.k("", ""), jsonObj);
    }

    /**
     * A null str is skipped by putOpt, which leaves an empty detail object, and that empty object
     * is still nested and sent.
     */
    public static void reportValue(final AdModel adModel, String eventName, String str) {
        if (adModel == null) return;
        JSONObject jsonObj = new JSONObject();
        JSONObject exJson = new JSONObject();
        try {
            exJson.putOpt(a2.a_2.k("", ""), str);
            jsonObj.putOpt(a2.a_2.k("", ""), exJson.toString());
        } catch (Exception ignore) {
        }

        dispatch(System.currentTimeMillis(), adModel, eventName, a2.a_2.k("", ""), jsonObj);
    }

    /**
     * Native-style models report meta fields and a constant 7 when material info exists; other
     * models report material id, creative type and a constant 0.
     */
    public static void reportAdInfo(final AdModel adModel, String eventName) {
        if (adModel == null) return;
        JSONObject jsonObj = new JSONObject();
        JSONObject extra;
        try {
            extra = new JSONObject();
            if (AdModel.isNativeStyle(adModel)) {
                if (adModel.getMeta() != null) {
                    extra.putOpt(a2.a_2.k("", ""), adModel.getMeta().getMetaId());
                    extra.putOpt(a2.a_2.k("", ""), adModel.getMeta().getMetaName());
                    extra.putOpt(a2.a_2.k("", ""), adModel.getMeta().getMetaValue());
                }
                if (adModel.getMaterialInfo() != null) {
                    // The constant 7 is written only for native-style models and the constant 0
                    // only for the other branch, so this field tells the two branches apart.
                    extra.putOpt(a2.a_2.k("", ""), 7);
                }
            } else {
                // An exception in the else branch is logged, and the outer object may then lack
                // the detail string, but the event is still sent below.
                extra.putOpt(a2.a_2.k("", ""), adModel.getMaterialInfo().getMaterialId());
                extra.putOpt(a2.a_2.k("", ""), adModel.getCreativeType());
                if (adModel.getMaterialInfo() != null) {
                    extra.putOpt(a2.a_2.k("", ""), 0);
                }
            }
            jsonObj.putOpt(a2.a_2.k("", ""), extra.toString());
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
        // reportRaw replaces a null object with an empty one, which here cannot happen because
        // jsonObj is always created above.
        reportRaw(adModel, eventName, a2.a_2.k("", ""), jsonObj);
    }

    /**
     * Thin wrapper that only adds a null check on the model and an empty-object default before
     * dispatch.
     */
    @JProtect
    public static void reportRaw(AdModel adModel, String eventName, String eventTag, JSONObject extraObject) {
        if (adModel == null) return;

        if (extraObject == null) {
            extraObject = new JSONObject();
        }

        dispatch(System.currentTimeMillis(), adModel, eventName, eventTag, extraObject);
    }

    @JProtect
    public static void reportTypedEvent(final AdModel adModel, final String eventName, TimeUtils watch) {
        if (adModel == null) return;
        final long time = System.currentTimeMillis();
        // watch must not be null; it is read before the task is queued, so a null watch throws
        // here on the calling thread.
        final long offset = watch.getElapsed();
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                // The settings check runs inside the task, so turning reporting off also stops
                // tasks that are already queued.
                if (!AppContext.getSettings().isReportEnabled()) {
                    return;
                }
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(a2.a_2.k("", ""), offset);
                } catch (Throwable e) {
                    Logger2.e(a2.a_2.k("", ""), e.getMessage());
                }

                // Match the event name against the known benchmark events
                int index = -1;
                // Each case value is the String.hashCode of one candidate name, and the equals
                // check confirms the match, because different strings can share a hash code.
                switch (eventName.hashCode()) {
                    case -1695837674:
                        if (eventName.equals(a2.a_2.k("", ""))) {
                            index = 0;
                        }
                        break;
                    case -1364000502:
                        if (eventName.equals(a2.a_2.k("", ""))) {
                            index = 3;
                        }
                        break;
                    case -764631662:
                        if (eventName.equals(a2.a_2.k("", ""))) {
                            index = 4;
                        }
                        break;
                    case -712491894:
                        if (eventName.equals(a2.a_2.k("", ""))) {
                            index = 2;
                        }
                        break;
                    case 1844104722:
                        if (eventName.equals(a2.a_2.k("", ""))) {
                            index = 1;
                        }
                        break;
                    default:
                        break;
                }

                String eventTag;
                // Maps the index to an event tag. For example, a name that matches the first case
                // gets index 0 and the first tag; a name with no match keeps -1 and gets an empty
                // tag.
                switch (index) {
                    case 0:
                        eventTag = a2.a_2.k("", "");
                        break;
                    case 1:
                        eventTag = a2.a_2.k("", "");
                        break;
                    case 2:
                        eventTag = a2.a_2.k("", "");
                        break;
                    case 3:
                        eventTag = a2.a_2.k("", "");
                        break;
                    case 4:
                        eventTag = a2.a_2.k("", "");
                        break;
                    default:
                        eventTag = "";
                        break;
                }
                // reportEvent schedules another task through postTask; on a worker thread that
                // task runs inline.
                reportEvent(time, adModel, eventName, eventTag, jsonObj);
            }
        });
    }

    /**
     * Returns on a null extraObject, and places the long before the nested detail string in the
     * outer object.
     */
    public static void reportLongValue(AdModel adModel, String eventName, String eventTag,
                                       long extraLong, JSONObject extraObject) {
        if (adModel == null || extraObject == null) return;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(a2.a_2.k("", ""), extraLong);
            jsonObj.put(a2.a_2.k("", ""), extraObject.toString());
        } catch (Exception e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }

        dispatch(System.currentTimeMillis(), adModel, eventName, eventTag, jsonObj);
    }

    /**
     * Passes the key and time to EventReporter without an ad model or background task.
     */
    public static void recordDuration(String key, long time) {
        EventReporter.report(key, time);
    }

    @JProtect
    public static void reportDownload(final AdModel adModel, final String category, final String eventTag, final String label,
                                      final long value, final long extValue, final JSONObject timeStamp) {
        if (adModel == null) return;
        // showTime is read on the caller's thread before the task is queued, so it records when
        // the report was requested.
        final long showTime = System.currentTimeMillis();

        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                // Without a timeStamp object, the request below is sent with a null extra and no
                // device data.
                if (timeStamp != null) {
                    JSONObject newTimeStamp = new JSONObject();
                    try {
                        // A string field in timeStamp is parsed as JSON. If it is absent, a new
                        // empty object is used, and unparsable text throws into the catch, which
                        // skips the rest of this block.
                        String jsonStr = timeStamp.optString(a2.a_2.k("", ""), null);
                        if (jsonStr != null) {
                            newTimeStamp = new JSONObject(jsonStr);
                        }
                        // Every label except one specific label gets device information added to
                        // the nested object.
                        if (!a2.a_2.k("", "").equals(label)) {
                            newTimeStamp.put(a2.a_2.k("", ""), DeviceUtils.getDeviceJson(AppContext.getContext()).toString());
                        }
                        // The updated nested object is written back as a string, so the caller's
                        // timeStamp object is changed in place.
                        timeStamp.put(a2.a_2.k("", ""), newTimeStamp.toString());
                        timeStamp.put(a2.a_2.k("", ""), eventTag);

                        // For one specific label, the ad session is stopped, the load time is
                        // computed and the tracking URLs may be fired.
                        if (a2.a_2.k("", "").equals(label)) {
                            AdSessionHelper.stop(adModel);

                            jsonStr = timeStamp.optString(a2.a_2.k("", ""));
                            // Current time in seconds minus the parsed timestamp. For example, now
                            // at 5000 s and a stored 4990 gives 10, and a negative result is
                            // written as 0.
                            float loadTime = Double.valueOf((System.currentTimeMillis() / 1000) - AdModel.parseTimestamp(jsonStr)).floatValue();
                            timeStamp.putOpt(a2.a_2.k("", ""), (loadTime > 0 ? loadTime : 0));
                            // Tracking URLs are sent only when a device id is available; the
                            // adModel check here is always true because null returned earlier.
                            if (!TextUtils.isEmpty(DeviceIdHelper.getDeviceId(AppContext.getContext())) && adModel != null) {
                                TrackUrlSender.sendEvents(UrlMacroUtils.fillUrlMacros(adModel.getTrackUrls(), true));
                            }
                        }

                    } catch (Exception ignore) {
                    }
                }
                // Sent even when building timeStamp failed, because the catch above only ends the
                // timeStamp block.
                new AdRequestInfo.Builder(showTime, adModel)
                        .category(category)
                        .tag(eventTag)
                        .label(label)
                        .value(String.valueOf(value))
                        .extValue(String.valueOf(extValue))
                        .uid(adModel.getUid())
                        .extra(timeStamp)
                        .expireTime(adModel.getExpireTime())
                        .send((EventCallback) null);
            }
        });
    }

    /**
     * Runs synchronously with no postTask, and unlike dispatch it passes the caller's callback and
     * sets the slot id through the builder.
     */
    public static void reportTracked(final long uiTime, AdModel adModel, String eventName, String eventType,
                                     JSONObject extraInfo, PlayProgressTracker tracker, EventCallback callback) {
        if (adModel == null) return;

        new AdRequestInfo.Builder(uiTime, adModel)
                .value(adModel.getLogId())
                .expireTime(adModel.getExpireTime())
                .slotId(adModel.getSlotId())
                .uid(adModel.getUid())
                .tag(eventName)
                .label(eventType)
                .extra(extraInfo)
                .send(callback);

    }

    /**
     * Show report. It starts the ad session, builds creative and timing data, sends the event, and
     * then fires landing or splash tracking once per model.
     */
    @JProtect
    public static void reportAdShow(final AdModel adModel, final String eventName, final JSONObject creatives) {
        if (adModel == null) return;
        // The time is captured before queuing, so the show time is not pushed back by scheduling.
        final long uiTime = System.currentTimeMillis();

        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                JSONObject extra = null;
                try {
                    // The session is started first in the task; later calls such as
                    // reportFullEvent and reportDownload stop it for specific labels.
                    AdSessionHelper.start(adModel);

                    String states = a2.a_2.k("", "");
                    // State JSON is gathered only when security is on; otherwise the fixed default
                    // string set above is used.
                    if (AppContext.getSettings().isSecurityEnabled()) {
                        int templateId = adModel.getTemplateId();
                        // The cast needs AppContext.getContext() to return an Application;
                        // anything else throws into the catch and leaves extra empty or partly
                        // filled.
                        states = ActivityTracker.getInstance((Application) AppContext.getContext()).getStateJson(eventName, DeviceUtils.getDeviceId(), templateId);
                    }

                    extra = new JSONObject();

                    // When the caller passes creatives, that object is changed in place and sent;
                    // otherwise a new object with the same four fields is built.
                    if (creatives != null) {
                        creatives.put(a2.a_2.k("", ""), adModel.getId());
                        creatives.put(a2.a_2.k("", ""), adModel.getDesc());
                        creatives.put(a2.a_2.k("", ""), AppContext.getSettings().getAdConfig(String.valueOf(adModel.getTemplateId())));
                        creatives.put(a2.a_2.k("", ""), states);

                        extra.put(a2.a_2.k("", ""), creatives.toString());
                    } else {
                        JSONObject json = new JSONObject();
                        json.put(a2.a_2.k("", ""), adModel.getId());
                        json.put(a2.a_2.k("", ""),
                                adModel.getDesc());
                        json.put(a2.a_2.k("", ""),
                                AppContext.getSettings().getAdConfig(String.valueOf(adModel.getTemplateId())));
                        json.put(a2.a_2.k("", ""),
                                states);

                        extra.put(a2.a_2.k("", ""), json.toString());
                    }

                    extra.putOpt(a2.a_2.k("", ""), adModel.getSlotId());
                    // Load time is current seconds minus the model's load time, clamped to 0. For
                    // example, 5000 s minus 4990 gives 10.0.
                    float loadTime =
                            Double.valueOf((System.currentTimeMillis() / 1000) - adModel.getLoadTime()).
                                    floatValue();
                    extra.putOpt(a2.a_2.k("", ""), (loadTime > 0 ? loadTime : 0));
                    extra.putOpt(a2.a_2.k("", ""), adModel.getRenderTime());

                    // The score is scaled by 100000 and rounded. For example, "0.0123" becomes
                    // 1230, and text that does not parse is written as 0 and logged.
                    String param = adModel.getScore();
                    int eCpm = 0;
                    if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(param)) {
                        try {
                            float fCpm = Float.parseFloat(param) * 100000;
                            eCpm = Math.round(fCpm);
                            extra.put(a2.a_2.k("", ""), eCpm);
                        } catch (Throwable e) {
                            extra.put(a2.a_2.k("", ""), 0);
                            Logger2.e(a2.a_2.k("", ""), e.getMessage());
                        }
                    }

                    // Used only when the extra map flag parses to 2. In that case a second map
                    // value is scaled the same way, so "1.5" becomes 150000.
                    if (adModel.getExtraMap() != null) {
                        try {
                            Object isFlowInte = adModel.getExtraMap().get(a2.a_2.k("", ""));
                            if (isFlowInte != null && Integer.parseInt(isFlowInte.toString()) == 2) {
                                Object cpmObj = adModel.getExtraMap().get(a2.a_2.k("", ""));
                                if (cpmObj != null) {
                                    extra.put(a2.a_2.k("", ""), Math.round(Double.parseDouble(cpmObj.toString()) * 100000));
                                }
                            }
                        } catch (Throwable e) {
                            // A flag or price that does not parse is logged, and the show event is
                            // still built and sent.
                            Logger2.c(a2.a_2.k("", ""), a2.a_2.k("", ""), e);
                        }
                    }


                    // ShowTracker is called last in the try, so an earlier exception skips it
                    // while the request below is still sent.
                    ShowTracker.track(adModel, eventName);
                } catch (Exception ignore) {
                }

                // Sent after the try, so a failure while building leaves extra null or partly
                // filled, and the event is still sent.
                new AdRequestInfo.Builder(uiTime, adModel)
                        .tag(eventName)
                        .label(a2.a_2.k("", ""))
                        .value(adModel.getLogId())
                        .uid(adModel.getUid())
                        .extra(extra)
                        .expireTime(adModel.getExpireTime())
                        .send((EventCallback) null);

                // The check on isReported gates the extra tracking, so a model already marked
                // reported skips this block. Splash ads record through AdEvent; the others send
                // their landing-page URLs.
                if (!adModel.isReported()) {
                    if (adModel.isSplashAd()) {
                        AdEvent.record(adModel.getMacroUrls(), new AdEvent.AdEventRecorder(a2.a_2.k("", ""), adModel));
                    } else {
                        reportLandingPage(adModel);
                    }
                }
                // Called on every run of this task, after the send, whether or not an exception
                // occurred above.
                SecurityHelper.refresh();
            }
        });

    }

    /**
     * Sends the model's macro URLs, filled through UrlMacroUtils, only when a device id is
     * present; adModel must not be null.
     */
    public static void reportLandingPage(AdModel adModel) {
        if (!TextUtils.isEmpty(DeviceIdHelper.getDeviceId(AppContext.getContext()))) {
            TrackUrlSender.sendEvents(UrlMacroUtils.fillUrlMacros(adModel.getMacroUrls(), true));
        }
    }

    /**
     * Returns at once when the tracker is null or not started, so callbacks from a progress
     * tracker that has not started are dropped.
     */
    @JProtect
    public static void reportCallback(final String offsetPos, final AdModel adModel, final String eventName, final PlayProgressTracker tracker) {

        if (adModel == null || tracker == null || !tracker.isStarted()) return;
        final long time = System.currentTimeMillis();
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put(a2.a_2.k("", ""), offsetPos);

                    // toJson() is called twice, once for the check and once for use. The extra is
                    // nested only when it returns non-null.
                    if (tracker != null && tracker.toJson() != null) {
                        JSONObject extra = tracker.toJson();

                        // Only one event name adds the mute flag, as 1 or 0.
                        if (eventName.equals(a2.a_2.k("", ""))) {
                            extra.put(a2.a_2.k("", ""), adModel.isMuted() ? 1 : 0);
                        }
                        jsonObj.put(a2.a_2.k("", ""), extra.toString());
                    }

                } catch (Throwable ignored) {
                }

                // The time captured before queuing is used, and the event is sent even when the
                // tracker data could not be added.
                reportEvent(time, adModel, eventName, a2.a_2.k("", ""), jsonObj);
            }
        });
    }

    /**
     * watch must not be null; its elapsed value is read now, while watch.offset is read later
     * inside the task.
     */
    public static void reportDurationValue(final AdModel adModel, final String eventName, final TimeUtils watch) {
        if (adModel == null) return;
        final long offset = watch.getElapsed();
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                JSONObject valueJson = new JSONObject();
                JSONObject extra = new JSONObject();
                try {
                    valueJson.put(a2.a_2.k("", ""), offset);
                    // The stored offset and the elapsed time at call time are both sent, so the
                    // receiver gets two values from the same watch.
                    valueJson.put(a2.a_2.k("", ""), watch.offset);
                    if (eventName.equals(a2.a_2.k("", ""))) {
                        valueJson.put(a2.a_2.k("", ""), adModel.isMuted() ? 1 : 0);
                    }
                    extra.put(a2.a_2.k("", ""), valueJson.toString());
                } catch (Throwable ignored) {
                }
                reportEvent(System.currentTimeMillis(), adModel, eventName, a2.a_2.k("", ""), extra);
            }
        });
    }

    /**
     * isShow is written as 1 and false as 2, never 0. The play offset sits in the outer object,
     * next to the nested detail string.
     */
    public static void reportBoolean(final AdModel adModel, final String type, final long offsetPlay, final boolean isShow) {
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                // The null model check is inside the task, so a task is always queued even for a
                // null model.
                if (adModel == null) return;

                JSONObject valueJson = new JSONObject();
                JSONObject extra = new JSONObject();
                try {
                    valueJson.put(a2.a_2.k("", ""),
                            isShow ? 1 : 2);
                    extra.put(a2.a_2.k("", ""), valueJson.toString());
                    extra.put(a2.a_2.k("", ""), offsetPlay);
                } catch (Throwable ignore) {
                    Logger2.d(ignore.toString());
                }

                reportEvent(System.currentTimeMillis(), adModel, type, a2.a_2.k("", ""), extra);
            }
        });
    }

    /**
     * Click-style report. It merges click info and caller extras, adds timing, sends with
     * eventName1 as tag and eventName as label, and may fire tracking URLs or stop the session.
     */
    @JProtect
    public static void reportFullEvent(final String eventName,
                                       final AdModel adModel,
                                       final AdClickInfo clickInfo,
                                       final String eventName1,
                                       final boolean isMusicClose,
                                       final Map<String, Object> extraInformation,
                                       final int formClickId) {
        final long uiTime = System.currentTimeMillis();

        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                // The null check runs inside the task; a null model queues a task that returns at
                // once.
                if (adModel == null) {
                    return;
                }

                JSONObject jsonObj = new JSONObject();

                try {
                    // Without clickInfo, no nested detail is built, but the slot, load time and
                    // render time fields are still added to the outer object.
                    if (clickInfo != null) {
                        JSONObject extra = clickInfo.toJson();
                        extra.put(a2.a_2.k("", ""), isMusicClose);
                        // Only the values 1 and 2 are recorded; 0, negative and larger values are
                        // left out.
                        if (formClickId >= 1 && formClickId <= 2) {
                            extra.put(a2.a_2.k("", ""), formClickId);
                        }

                        if (extraInformation != null) {
                            // One chosen key is lifted into the outer object and skipped in the
                            // loop, so it is never duplicated inside the detail.
                            if (extraInformation.containsKey(a2.a_2.k("", ""))) {
                                jsonObj.put(a2.a_2.k("", ""), extraInformation.get(a2.a_2.k("", "")));
                            }
                            for (Map.Entry<String, Object> entry : extraInformation.entrySet()) {
                                if (a2.a_2.k("", "").equals(entry.getKey())) {
                                    continue;
                                }

                                // Caller entries are written before the model id and the mute
                                // flag, so those later puts replace any caller entry with the same
                                // key.
                                extra.put(entry.getKey(), entry.getValue());
                            }
                        }

                        extra.put(a2.a_2.k("", ""), adModel.getId());

                        // eventName1 must not be null here; a null throws NullPointerException,
                        // which the catch swallows, and the nested detail is then missing.
                        if (eventName1.equals(a2.a_2.k("", ""))) {
                            extra.put(a2.a_2.k("", ""), adModel.isMuted() ? 1 : 0);
                        }

                        jsonObj.put(a2.a_2.k("", ""), extra.toString());
                    }
                    jsonObj.putOpt(a2.a_2.k("", ""), adModel.getSlotId());
                    // Load time is in seconds and clamped at 0. For example, now at 100 s and a
                    // load time of 130 gives 0.
                    float loadTime =
                            Double.valueOf((System.currentTimeMillis() / 1000) - adModel.getLoadTime()).floatValue();
                    jsonObj.putOpt(a2.a_2.k("", ""), (loadTime > 0 ? loadTime : 0));
                    jsonObj.putOpt(a2.a_2.k("", ""), adModel.getRenderTime());
                } catch (Exception ignore) {
                }

                new AdRequestInfo.Builder(uiTime, adModel)
                        .tag(eventName1)
                        .label(eventName)
                        .value(adModel.getLogId())
                        .uid(adModel.getUid())
                        .extra(jsonObj)
                        .expireTime(adModel.getExpireTime())
                        .send((EventCallback) null);

                // Tracking URLs fire only for one specific label and only when a device id is
                // present.
                if (!TextUtils.isEmpty(DeviceIdHelper.getDeviceId(AppContext.getContext()))
                        && a2.a_2.k("", "").equals(eventName)) {
                    TrackUrlSender.sendEvents(UrlMacroUtils.fillUrlMacros(adModel.getTrackUrls(), true));
                }
                // The same kind of label check stops the ad session that reportAdShow started.
                if (a2.a_2.k("", "").equals(eventName)) {
                    AdSessionHelper.stop(adModel);
                }
            }
        });
    }

    /**
     * With a non-null eventJson, the object is nested as a string and one field, if present, is
     * copied to the top level; a null eventJson is sent with an empty extra.
     */
    public static void reportWithJson(AdModel adModel, String eventName, String eventTag, JSONObject eventJson) {
        if (adModel == null) return;

        if (eventJson != null) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put(a2.a_2.k("", ""), eventJson.toString());

                if (eventJson.has(a2.a_2.k("", ""))) {
                    jsonObj.put(a2.a_2.k("", ""), eventJson.get(a2.a_2.k("", "")));
                }
            } catch (Exception e) {
                Logger2.e(a2.a_2.k("", ""), e.getMessage());
            }

            dispatch(System.currentTimeMillis(), adModel, eventName, eventTag, jsonObj);
        } else {
            // This four-argument dispatch creates its own empty extra, so the task can still add
            // the slot id and render time.
            dispatch(System.currentTimeMillis(), adModel, eventName, eventTag);
        }

        // The session stop runs on the caller's thread right away, possibly before the queued
        // event is sent.
        if (a2.a_2.k("", "").equals(eventTag)) {
            AdSessionHelper.stop(adModel);
        }
    }

    /**
     * Has no null check of its own; dispatch returns on a null model, after the JSON has already
     * been built.
     */
    public static void reportIntLong(AdModel adModel, String eventName, int playType, long playTime) {
        JSONObject jsonObj = new JSONObject();
        try {
            JSONObject extra = new JSONObject();
            extra.put(a2.a_2.k("", ""), playType);
            extra.put(a2.a_2.k("", ""), playTime);
            jsonObj.put(a2.a_2.k("", ""), extra.toString());
        } catch (Throwable e) {
            Logger2.d(e.toString());
        }

        dispatch(System.currentTimeMillis(), adModel, eventName, a2.a_2.k("", ""), jsonObj);
    }

    /**
     * For two specific event names, the progress tracker writes its data into the extra before it
     * is turned into a string.
     */
    public static void reportCustom(AdModel adModel, String eventTag, String eventName, long sendTimeStamp,
                                    int retryCount, JSONObject eventExtraInfo, PlayProgressTracker playProgressStatsTracker) {
        if (adModel == null) return;

        JSONObject content = new JSONObject();
        try {
            content.put(a2.a_2.k("", ""), sendTimeStamp);
            content.put(a2.a_2.k("", ""), retryCount);
            // A null extra is replaced so the tracker always has an object to fill and the nested
            // field is always present.
            if (eventExtraInfo == null) {
                eventExtraInfo = new JSONObject();
            }
            if ((a2.a_2.k("", "").equals(eventName)) || a2.a_2.k("", "").equals(eventName)) {
                if (null != playProgressStatsTracker) {
                    playProgressStatsTracker.fillJson(eventExtraInfo);
                }
            }
            content.put(a2.a_2.k("", ""), eventExtraInfo.toString());
        } catch (Throwable ignore) {
        }
        // eventTag goes to dispatch as the event name and eventName as the label, the reverse of
        // the parameter names.
        dispatch(System.currentTimeMillis(), adModel, eventTag, eventName, content);
    }

    /**
     * sendTimeStamp is always written; the nested extra is left out when extraInfo is null.
     */
    public static void reportDelayed(AdModel adModel, String eventTag, String eventName, JSONObject extraInfo, long sendTimeStamp) {
        if (adModel == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (extraInfo != null) {
                jsonObject.put(a2.a_2.k("", ""), extraInfo.toString());
            }
            jsonObject.put(a2.a_2.k("", ""), sendTimeStamp);
        } catch (Exception ignored) {
        }
        dispatch(System.currentTimeMillis(), adModel, eventTag, eventName, jsonObject);
    }

    /**
     * Sends the event with an empty extra; dispatch still adds the slot id and render time.
     */
    public static void reportSimpleEvent(AdModel adModel, String eventType, String eventTitle) {
        if (adModel == null) return;
        dispatch(System.currentTimeMillis(), adModel, eventType, eventTitle);
    }

    /**
     * Map entries are copied first and the render type last, so the render type replaces any map
     * entry with the same key.
     */
    public static void reportMapExtras(AdModel adModel, String eventType, String eventTitle, Map<String, Object> newMap) {
        if (adModel == null) return;
        JSONObject extra = new JSONObject();
        try {
            JSONObject map = new JSONObject();
            if (newMap != null) {
                for (Map.Entry<String, Object> entry : newMap.entrySet()) {
                    // A key or value that JSONObject rejects throws, and the catch then sends the
                    // outer object without the nested map.
                    map.put(entry.getKey(), entry.getValue());
                }
            }
            map.put(a2.a_2.k("", ""), adModel.getRenderType());
            extra.put(a2.a_2.k("", ""), map.toString());
        } catch (Exception ignore) {
        }
        dispatch(System.currentTimeMillis(), adModel, eventType, eventTitle, extra);
    }





    /**
     * Reports about creatives, preloaded resources and materials. Every method queues its work
     * through postTask and catches all failures inside the task.
     */
    public static class Sender {

        /**
         * Returns when the event name is null or the creative id is empty. A null model throws
         * inside the try, so nothing is sent.
         */
        public static void reportPlayDetail(final int duration, final int time, final int type, final int maxTime, final AdModel adModel, final String eventName, final int intervalType) {
            postTask(new NamedRunnable(a2.a_2.k("", "")) {
                @Override
                public void run() {
                    try {
                        if (eventName == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(adModel.getCreativeId())) {
                            return;
                        }

                        JSONObject json = new JSONObject();
                        json.put(a2.a_2.k("", ""), adModel.getPlacementId());
                        json.put(a2.a_2.k("", ""), adModel.getCreativeId());
                        // A positive duration is written as 2 and any other as 0. For example, 15
                        // gives 2, and 0 or -1 gives 0.
                        json.put(a2.a_2.k("", ""), duration > 0 ? 2 : 0);
                        json.put(a2.a_2.k("", ""), intervalType);

                        JSONObject detailJson = new JSONObject();
                        detailJson.put(a2.a_2.k("", ""), duration);
                        detailJson.put(a2.a_2.k("", ""), time);
                        detailJson.put(a2.a_2.k("", ""), type);
                        detailJson.put(a2.a_2.k("", ""), maxTime);
                        // The detail object is nested as a JSON object inside json, and json is
                        // then turned into a string for the outer object.
                        json.put(a2.a_2.k("", ""), detailJson);

                        JSONObject extraObject = new JSONObject();
                        extraObject.put(a2.a_2.k("", ""), json.toString());
                        reportEvent(System.currentTimeMillis(), adModel, eventName, a2.a_2.k("", ""), extraObject);
                    } catch (Throwable e) {
                        // These calls run only for their return values, which are discarded, so
                        // the catch sends nothing and never rethrows.
                        a2.a_2.k("", "");
                        a2.a_2.k("", "");
                    }
                }
            });
        }

        /**
         * A null ad key from AdUtils stops the report; otherwise the event type is the ad key plus
         * a fixed suffix.
         */
        public static void reportCounts(final int statusCode, final int time, final AdModel adModel) {
            postTask(new NamedRunnable(a2.a_2.k("", "")) {
                @Override
                public void run() {
                    try {
                        final String adKey = AdUtils.getAdKey(adModel);
                        if (adKey == null) {
                            return;
                        }

                        // The event name is built from the ad key, so the same code gives a
                        // different event name for each ad.
                        final String eventType = adKey + a2.a_2.k("", "");
                        final JSONObject json = new JSONObject();
                        json.put(a2.a_2.k("", ""), time);
                        json.put(a2.a_2.k("", ""), statusCode);

                        JSONObject extraObject = new JSONObject();
                        extraObject.put(a2.a_2.k("", ""), json.toString());

                        reportEvent(System.currentTimeMillis(), adModel, eventType, a2.a_2.k("", ""), extraObject);
                    } catch (Throwable e) {
                        a2.a_2.k("", "");
                        a2.a_2.k("", "");
                    }
                }
            });
        }

        /**
         * The resource count comes from GeckoPreloader for the given loader and resource type
         * before the JSON is built.
         */
        public static void reportLoaderResult(final long startTime, final AdModel adModel, final String eventType, final ILoader loader, final String resourceType) {
            postTask(new NamedRunnable(a2.a_2.k("", "")) {
                @Override
                public void run() {
                    try {
                        if (eventType == null) {
                            return;
                        }

                        int resourceCount = GeckoPreloader.getInstance().getResourceCount(loader, resourceType);

                        JSONObject detailJson = new JSONObject();
                        detailJson.put(a2.a_2.k("", ""), adModel.getPlacementId());
                        detailJson.put(a2.a_2.k("", ""), adModel.getCreativeId());
                        // The flag is 1 only when a creative id exists and at least one resource
                        // was counted. For example, 3 resources and an id give 1, and 0 resources
                        // give 0.
                        detailJson.put(a2.a_2.k("", ""), !TextUtils.isEmpty(adModel.getCreativeId()) && resourceCount > 0 ? 1 : 0);

                        JSONObject dataJson = new JSONObject();
                        dataJson.put(a2.a_2.k("", ""), resourceCount);
                        detailJson.put(a2.a_2.k("", ""), dataJson);

                        JSONObject extraObject = new JSONObject();
                        extraObject.put(a2.a_2.k("", ""), detailJson.toString());
                        // startTime goes to the outer object as a raw number, next to the nested
                        // detail string.
                        extraObject.put(a2.a_2.k("", ""), startTime);

                        reportEvent(System.currentTimeMillis(), adModel, eventType, a2.a_2.k("", ""), extraObject);
                    } catch (Throwable e) {
                        a2.a_2.k("", "");
                        a2.a_2.k("", "");
                    }
                }
            });
        }

        /**
         * extra must not be null; a null throws inside the try, and the report is dropped.
         */
        public static void reportFile(final String resUrl, final JSONObject extra, final AdModel adModel) {
            postTask(new NamedRunnable(a2.a_2.k("", "")) {
                @Override
                public void run() {
                    try {
                        String adKey = AdUtils.getAdKey(adModel);
                        if (adKey == null) {
                            return;
                        }
                        String eventType = adKey + a2.a_2.k("", "");

                        JSONObject json = new JSONObject();
                        json.put(a2.a_2.k("", ""), extra.toString());
                        // resUrl becomes the event label, so each resource URL is reported under
                        // its own label.
                        reportEvent(System.currentTimeMillis(), adModel, eventType, resUrl, json);
                    } catch (Throwable e) {
                        a2.a_2.k("", "");
                        a2.a_2.k("", "");
                    }
                }
            });
        }

        /**
         * Requires both an ad key and a creative id, and uses the ad key itself as the event name.
         */
        public static void reportMaterialExtra(final AdModel adModel, final JSONObject extra) {
            postTask(new NamedRunnable(a2.a_2.k("", "")) {
                @Override
                public void run() {
                    try {
                        String adKey = AdUtils.getAdKey(adModel);
                        if (adKey == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(adModel.getCreativeId())) {
                            return;
                        }

                        JSONObject json = new JSONObject();
                        json.put(a2.a_2.k("", ""), adModel.getPlacementId());
                        json.put(a2.a_2.k("", ""), adModel.getCreativeId());
                        // The caller's extra is nested as an object here, and the enclosing json
                        // is then turned into a string.
                        json.put(a2.a_2.k("", ""), extra);

                        JSONObject extraObject = new JSONObject();
                        extraObject.put(a2.a_2.k("", ""), json.toString());
                        reportEvent(System.currentTimeMillis(), adModel, adKey, a2.a_2.k("", ""), extraObject);
                    } catch (Throwable e) {
                        a2.a_2.k("", "");
                        a2.a_2.k("", "");
                    }
                }
            });
        }

        /**
         * Same checks as reportMaterialExtra, sending only the placement and creative ids.
         */
        public static void reportMaterial(final AdModel adModel) {
            postTask(new NamedRunnable(a2.a_2.k("", "")) {
                @Override
                public void run() {
                    try {
                        String adKey = AdUtils.getAdKey(adModel);
                        if (adKey == null) {
                            return;
                        }

                        if (TextUtils.isEmpty(adModel.getCreativeId())) {
                            return;
                        }

                        JSONObject json = new JSONObject();
                        json.put(a2.a_2.k("", ""), adModel.getPlacementId());
                        json.put(a2.a_2.k("", ""), adModel.getCreativeId());

                        JSONObject extraObject = new JSONObject();
                        extraObject.put(a2.a_2.k("", ""), json.toString());
                        reportEvent(System.currentTimeMillis(), adModel, adKey, a2.a_2.k("", ""), extraObject);
                    } catch (Throwable e) {
                        a2.a_2.k("", "");
                        a2.a_2.k("", "");
                    }
                }
            });
        }

    }


    /**
     * Has no model check; dispatch returns on a null model after the JSON has already been built.
     * eventType goes in as the label and eventName as the tag.
     */
    public static void reportMap(String eventType, AdModel adModel, String eventName, Map<String, Object> extraInfo) {
        JSONObject extraObject = new JSONObject();
        if (extraInfo != null) {
            try {
                JSONObject newExtra = new JSONObject();

                for (Map.Entry<String, Object> item : extraInfo.entrySet()) {
                    newExtra.put(item.getKey(), item.getValue());
                }

                // If any map entry fails to convert, the nested string is left out and the event
                // is sent with an empty outer object.
                extraObject.put(a2.a_2.k("", ""), newExtra.toString());
            } catch (Exception ignored) {
            }
        }

        dispatch(System.currentTimeMillis(), adModel, eventName, eventType, extraObject);
    }



    /**
     * Builds the same material fields as reportAdInfo, and adds the duration to the outer object
     * before sending through reportRaw.
     */
    public static void reportWithDuration(final AdModel model, final String eventName, final long duration) {

        if (model == null) return;
        JSONObject json = new JSONObject();
        try {
            JSONObject jsonChild = new JSONObject();

            if (AdModel.isNativeStyle(model)) {
                if (model.getMeta() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaId());
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaName());
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaValue());
                }
                if (model.getMaterialInfo() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), 7);
                }
            } else {
                // An exception in the non-native branch skips the nested string and the duration,
                // and the event is still sent below.
                jsonChild.putOpt(a2.a_2.k("", ""), model.getMaterialInfo().getMaterialId());
                jsonChild.putOpt(a2.a_2.k("", ""), model.getCreativeType());
                if (model.getMaterialInfo() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), 0);
                }
            }
            json.putOpt(a2.a_2.k("", ""), jsonChild.toString());
            json.put(a2.a_2.k("", ""), duration);
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
        reportRaw(model, eventName, a2.a_2.k("", ""), json);
    }

    /**
     * Only ad types 2 and 8 are reported; any other type, a null event or a null model returns
     * without sending.
     */
    public static void reportMaterialStatus(StatsEvent event) {
        if (event == null) {
            return;
        }
        AdModel model = event.getModel();
        if (model == null) {
            return;
        }

        int adType = model.getAdType();
        if (adType != 2 && adType != 8) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            int eventType = event.getType();
            JSONObject extraJsonObject = new JSONObject();
            extraJsonObject.put(a2.a_2.k("", ""), AdUtils.getAppVersion(AppContext.getContext()));
            extraJsonObject.put(a2.a_2.k("", ""), eventType);
            extraJsonObject.put(a2.a_2.k("", ""), event.getTime());
            extraJsonObject.put(a2.a_2.k("", ""), event.getValue());
            extraJsonObject.put(a2.a_2.k("", ""), adType);
            extraJsonObject.put(a2.a_2.k("", ""), event.getPlayTime());

            // Type 9 events also carry two extra values from the event.
            if (event.getType() == 9) {
                extraJsonObject.put(a2.a_2.k("", ""), event.getExtraB());
                extraJsonObject.put(a2.a_2.k("", ""), event.getExtraC());
            }
            if (!TextUtils.isEmpty(event.getName())) {
                extraJsonObject.put(a2.a_2.k("", ""), event.getName());
            }
            // Types 2 and 5 also include the model's full extra JSON as a string.
            if (eventType == 2 || eventType == 5) {
                extraJsonObject.put(a2.a_2.k("", ""), model.getExtraJson().toString());
            }
            json.put(a2.a_2.k("", ""), extraJsonObject.toString());
            // The event's own tag is used as the event name; an exception before this line is
            // logged and nothing is sent.
            dispatch(System.currentTimeMillis(), model, event.getTag(), a2.a_2.k("", ""), json);
        } catch (Exception e) {
            Logger2.e(a2.a_2.k("", ""), e.getMessage());
        }
    }

    /**
     * A negative position is left out, so callers can pass -1 when there is no position.
     */
    public static void reportTimedCount(final AdModel model, final String eventName, final long duration,
                                        final int position, final int value) {
        if (model == null) return;

        JSONObject json = new JSONObject();
        try {
            JSONObject jsonChild = new JSONObject();
            jsonChild.putOpt(a2.a_2.k("", ""), a2.a_2.k("", ""));
            jsonChild.putOpt(a2.a_2.k("", ""), 0);
            jsonChild.putOpt(a2.a_2.k("", ""), model.getId());
            jsonChild.put(a2.a_2.k("", ""), value);
            if (position >= 0) {
                jsonChild.putOpt(a2.a_2.k("", ""), position);
            }
            json.putOpt(a2.a_2.k("", ""), jsonChild.toString());
            // The reported duration is capped at ten minutes
            json.put(a2.a_2.k("", ""), Math.min(duration, 600000L));
        } catch (Exception ignore) {
        }
        reportRaw(model, eventName, a2.a_2.k("", ""), json);
    }

    /**
     * The duration is written first, so it is still sent when building the material fields fails.
     */
    public static void reportNativeEvent(final long duration, final AdModel model, final String eventName, final String nativeExtra) {
        if (model == null) return;

        JSONObject json = new JSONObject();
        try {
            JSONObject jsonChild = new JSONObject();
            json.put(a2.a_2.k("", ""), duration);

            if (AdModel.isNativeStyle(model)) {
                if (model.getMeta() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaId());
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaName());
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaValue());
                }
                // The native extra string is added only in the native branch; putOpt leaves it out
                // when it is null.
                jsonChild.putOpt(a2.a_2.k("", ""), nativeExtra);
                if (model.getMaterialInfo() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), 7);
                }
            } else {
                jsonChild.put(a2.a_2.k("", ""), model.getMaterialInfo().getMaterialId());
                jsonChild.put(a2.a_2.k("", ""), model.getCreativeType());
                if (model.getMaterialInfo() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), 0);
                }
            }

            json.put(a2.a_2.k("", ""), jsonChild.toString());
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
        dispatch(System.currentTimeMillis(), model, eventName, a2.a_2.k("", ""), json);
    }

    /**
     * Like reportMaterialMeta but with a duration, and it sends nothing unless the model is native
     * style and has meta.
     */
    public static void reportMaterialMetaWithDuration(final long duration, final AdModel model, final String eventName) {
        if (model == null) return;

        JSONObject json = new JSONObject();
        try {
            JSONObject jsonChild = new JSONObject();
            if (AdModel.isNativeStyle(model) && model.getMeta() != null) {
                jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaId());
                jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaName());
                jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaValue());
                if (model.getMaterialInfo() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMaterialInfo().getMaterialType());
                }
                json.put(a2.a_2.k("", ""), jsonChild.toString());
                json.put(a2.a_2.k("", ""), duration);

                dispatch(System.currentTimeMillis(), model, eventName, a2.a_2.k("", ""), json);
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    /**
     * The URL is recorded only for non-native models and only when it is non-empty. The HTTP
     * status and extra string are added in both branches.
     */
    public static void reportWithDetail(final AdModel model, final String eventName, final long duration, final int httpStatus,
                                        final String extra, final String url) {
        if (model == null) return;

        JSONObject json = new JSONObject();
        try {
            JSONObject jsonChild = new JSONObject();
            if (AdModel.isNativeStyle(model)) {
                if (model.getMeta() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaId());
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaName());
                    jsonChild.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaValue());
                }
                if (model.getMaterialInfo() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), 7);
                }
            } else {
                jsonChild.putOpt(a2.a_2.k("", ""), model.getMaterialInfo().getMaterialId());
                jsonChild.putOpt(a2.a_2.k("", ""), model.getCreativeType());

                if (!TextUtils.isEmpty(url)) {
                    jsonChild.putOpt(a2.a_2.k("", ""), url);
                }

                if (model.getMaterialInfo() != null) {
                    jsonChild.putOpt(a2.a_2.k("", ""), 0);
                }
            }
            // These fields are written after the branch, so an exception inside the branch also
            // skips them.
            jsonChild.put(a2.a_2.k("", ""), httpStatus);
            jsonChild.put(a2.a_2.k("", ""), extra);

            json.putOpt(a2.a_2.k("", ""), jsonChild.toString());
            json.put(a2.a_2.k("", ""), duration);
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }

        reportRaw(model, eventName, a2.a_2.k("", ""), json);
    }

    /**
     * model must not be null; getMeta() is called before any check, and a null model throws to the
     * caller.
     */
    public static void reportExtended(final AdModel model, final String eventName, final String eventTag, final long duration,
                                      final String key1, final String value1, final int key2, final String value2) {

        JSONObject json = new JSONObject();
        try {
            if (model.getMeta() != null) {
                json.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaId());
                json.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaName());
                json.putOpt(a2.a_2.k("", ""), model.getMeta().getMetaValue());
            }
            json.put(a2.a_2.k("", ""), eventTag);
            json.put(a2.a_2.k("", ""), key1);
            json.put(a2.a_2.k("", ""), value1);
            // The second key and value pair is added only for one specific event tag.
            if (a2.a_2.k("", "").equals(eventTag)) {
                json.put(a2.a_2.k("", ""), key2);
                json.put(a2.a_2.k("", ""), value2);
            }
        } catch (JSONException ignore) {
        }
        // duration is passed as reportDelayed's timestamp argument, and the built json becomes its
        // nested extra.
        reportDelayed(model, eventName, a2.a_2.k("", ""), json, duration);
    }


    /**
     * The value -1 for rac means "leave it out"; any other value, including 0, is sent.
     */
    public static void reportAsync(final AdModel model, final String eventName, final long rac, final JSONObject extra) {
        if (model == null) {
            return;
        }
        // The time is taken before queuing and passed to reportTracked, so the event keeps its
        // request time.
        final long time = System.currentTimeMillis();
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {

                JSONObject json = new JSONObject();
                try {
                    if (rac != -1) {
                        json.put(a2.a_2.k("", ""), rac);
                    }
                    if (extra != null) {
                        json.put(a2.a_2.k("", ""), extra.toString());
                    } else {
                        // A null extra still produces the nested field, as the string of an empty
                        // JSON object.
                        json.put(a2.a_2.k("", ""), new JSONObject().toString());
                    }

                } catch (Exception e) {
                    Logger2.e(a2.a_2.k("", ""), e.getMessage());
                }
                // A fixed tag is used and eventName becomes the label, with no tracker and no
                // callback.
                reportTracked(time, model, a2.a_2.k("", ""), eventName, json, null, null);
            }
        });
    }

    /**
     * A null slot reports an empty code id, and a slot with a non-empty bid adm returns without
     * reporting anything.
     */
    public static void reportSlot(final AdSlot slot) {
        if (slot == null) {
            reportCodeId("");
            return;
        }
        if (!TextUtils.isEmpty(slot.getBidAdm())) {
            return;
        }
        reportCodeId(slot.getCodeId());
    }

    /**
     * Reports the code id against the last saved session's ad model, if that session is still
     * recent.
     */
    public static void reportCodeId(final String codeId) {
        final long time = System.currentTimeMillis();
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                try {
                    JSONObject content = new JSONObject();
                    JSONObject json = new JSONObject();
                    json.put(a2.a_2.k("", ""), codeId);
                    content.put(a2.a_2.k("", ""), json.toString());
                    // totalTime is the age of the saved session. Above 600000 or below 0 the
                    // session is cleared and nothing is sent; for example, 700000 clears it and
                    // 300000 is reported.
                    long sessionStartTime = SessionTracker.getSessionStart();
                    long totalTime = System.currentTimeMillis() - sessionStartTime;
                    if (totalTime > 600000 || totalTime < 0) {
                        SessionTracker.clearSession();
                        return;
                    }
                    content.put(a2.a_2.k("", ""), totalTime);
                    // The model is rebuilt from the saved session JSON. Unparsable text throws
                    // into the catch, and a null result stops the report.
                    AdModel adModel = AdModelFactory.parse(new JSONObject(SessionTracker.getSessionJson()));
                    if (adModel == null) {
                        return;
                    }
                    // The saved session tag is the event name, and the time captured before
                    // queuing is the send time.
                    reportTracked(time, adModel, SessionTracker.getSessionTag(), a2.a_2.k("", ""), content, null, null);
                } catch (Throwable ignored) {
                }
            }
        });
    }

    /**
     * Every queued report goes through this method, so its thread rules set the order and timing
     * of all events in this class.
     */
    public static void postTask(final NamedRunnable task) {
        if (task == null) {
            return;
        }

        // When called on the main thread, the task is posted to the main handler and from there
        // scheduled with a delay argument of 10.
        if (ThreadUtils.isMainThread()) {
            CoreHandlers.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    ThreadUtils.executeWithDelay(task, 10);
                }
            });
        } else if (ThreadUtils.isWorkerThread()) {
            // On a worker thread the task runs inline, so any exception it does not catch reaches
            // the caller.
            task.run();
        } else {
            ThreadUtils.executeWithDelay(task, 10);
        }
    }

    /**
     * The null model check is inside the task, so a task is still queued. The four flags and the
     * position offset are nested together as one detail string.
     */
    public static void reportFlags(final AdModel model, final String eventName, final boolean numbers, final boolean url,
                                   final boolean type, final boolean textSet, final int positionOffset) {
        postTask(new NamedRunnable(a2.a_2.k("", "")) {
            @Override
            public void run() {
                if (model == null) return;
                JSONObject jsonObj = new JSONObject();
                try {
                    JSONObject extra = new JSONObject();
                    extra.put(a2.a_2.k("", ""), numbers);
                    extra.put(a2.a_2.k("", ""), url);
                    extra.put(a2.a_2.k("", ""), type);
                    extra.put(a2.a_2.k("", ""), textSet);
                    extra.put(a2.a_2.k("", ""), positionOffset);
                    jsonObj.put(a2.a_2.k("", ""), extra.toString());
                } catch (Throwable ignored) {
                }
                AdEventReporter.reportEvent(System.currentTimeMillis(), model, eventName, a2.a_2.k("", ""), jsonObj);
            }
        });
    }

}
