/*
 * Records app events to several sinks. logEvent first drops any name on the blocked list that
 * loadBlockedEvents reads from a stored JSON array. For other events it launches an IO coroutine
 * that turns the event into an Event row through recordEvent and insert, unless the type is
 * REVENUE or the tag matches a fixed string. Revenue-type events also go to the Facebook logger,
 * every non-blocked event goes to Firebase Analytics, and ad revenue goes to Adjust. Each stored
 * row advances eventCount; at 50, an UploadTask is put on eventQueue for QueueConsumer to drain.
 */
package app.event.manager;

import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.download.center.goodtool.event.db.EventDb;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;



import app.events2.Event;



import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;


import org.json.JSONArray;
import org.json.JSONObject;


import prefs.PrefValue;


import strings.EventParams;
import strings.StringDecoder;

import app.ad.support.AdStrings;

import tracking.EventType;

import app.upload.UploadTask;

import app.util2.AppHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;


public final class EventManager {

    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new MutablePropertyReference1Impl(EventManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0), new MutablePropertyReference1Impl(EventManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0), new MutablePropertyReference1Impl(EventManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0)};

    public static final Companion Companion = new Companion();

    /**
     * Set while EventManager itself is initialised, by reading InstanceHolder, so both static
     * fields point to the same object.
     */
    public static final EventManager instance = InstanceHolder.instance;
    /**
     * configKey names the stored string that loadBlockedEvents reads. cachedConfig holds the last
     * string that parsed, so an unchanged value is not parsed twice. Both start as "".
     */
    public String configKey;
    public String cachedConfig;

    /**
     * While this is null, revenue events skip the Facebook logger entirely, both the event and the
     * purchase.
     */
    public AppEventsLogger facebookLogger;

    /**
     * enqueueTask adds to this queue and QueueConsumer takes from it one task at a time. The queue
     * is unbounded, so adding never blocks.
     */
    public final LinkedBlockingQueue<UploadTask> eventQueue;
    /**
     * Coroutine scope on the IO dispatcher; logEvent launches each database write here without
     * waiting for it.
     */
    public final CoroutineScope scope;

    /**
     * Counts the rows stored since the last upload was queued. recordEvent increments it after
     * each insert and resets it to zero once it reaches 50.
     */
    public final AtomicInteger eventCount;

    /**
     * Names that logEvent drops before any sink sees them. Only loadBlockedEvents fills or clears
     * this list.
     */
    public final ArrayList blockedEvents;

    public String sessionId;

    public String userToken;

    public static final class Companion {
    }

    public static final class InstanceHolder {
        public static final EventManager instance = new EventManager();
    }

    public EventManager() {
        this.eventQueue = new LinkedBlockingQueue<>();

        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

        this.eventCount = new AtomicInteger();

        this.blockedEvents = new ArrayList();
        this.configKey = "";
        this.cachedConfig = "";
    }

    /**
     * Suspend function in state-machine form. Label 0 builds an Event from the arguments and hands
     * it to insert. Label 1 is the resumption after insert suspended: the manager is restored from
     * the continuation and the other arguments, which are null on resumption, are not read. Both
     * paths end by advancing eventCount. When insert returns COROUTINE_SUSPENDED, that marker is
     * returned to the caller, and LogEventToCmsContinuation later re-enters this method.
     */
    public static final Object access$recordEvent(
            EventManager manager,
            String name,
            EventType type,
            LinkedHashMap<String, Object> paramsMap,
            LinkedHashMap<String, Object> extrasMap,
            EventParams eventParams,
            Continuation<? super Unit> continuation
    ) {
        try {
            // A set sign bit marks a continuation that is resuming this call.
            if (continuation instanceof LogEventToCmsContinuation) {
                LogEventToCmsContinuation logContinuation = (LogEventToCmsContinuation) continuation;
                int label = logContinuation.label;

                if ((label & Integer.MIN_VALUE) != 0) {
                    logContinuation.label = (label - Integer.MIN_VALUE);
                    EventManager savedManager = manager;
                    Object result = logContinuation.result;
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int nLabel = logContinuation.label;
                    if (nLabel == 0) {
                        ResultKt.throwOnFailure(result);

                        // The row id starts at 0. Category and tag come from the EventType, and
                        // the timestamp is the current wall-clock time in milliseconds.
                        Event event = new Event(
                                0L,
                                name,
                                type.category,
                                System.currentTimeMillis(),
                                type.tag
                        );

                        JSONObject json = new JSONObject();

                        JSONObject extras = new JSONObject();
                        if (paramsMap != null) {
                            int i = 0;
                            for (Object k : paramsMap.keySet()) {
                                int slot = i + 1;
                                // i can only turn negative if the position counter overflows, and
                                // throwIndexOverflow throws in that case.
                                if (i < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                                String key = (String) k;
                                // The first five params get their own numbered slots, the rest go to the extras object.
                                if (i < 5) {
                                    // The numbered key is built from slot, which is the 1-based
                                    // position. With seven params, positions 1 to 5 become
                                    // numbered keys, and the sixth and seventh keep their own
                                    // names inside extras.
                                    json.put(android.support.v4.media.ConcatHelper.buildWithPrefix("", "", new StringBuilder(), slot), String.valueOf(paramsMap.get(key)));
                                } else {
                                    extras.put(key, String.valueOf(paramsMap.get(key)));
                                }
                                i = slot;
                            }
                        }
                        if (extrasMap != null) {
                            // extrasMap is copied after the params. JSONObject.put replaces an
                            // existing key, so an extras entry wins over a sixth-or-later param
                            // with the same name.
                            for (Map.Entry entry : extrasMap.entrySet()) {
                                extras.put((String) entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                        if (extras.length() != 0) {
                            // The extras object is nested only when it holds something. With no
                            // params and no extras, json stays empty and details becomes "".
                            json.put(StringDecoder.decode("", ""), extras);
                        }
                        event.details = json.length() == 0 ? "" : json.toString();
                        if (eventParams != null) {
                            // When eventParams is present, its value, name, category, priority and
                            // type fill the remaining columns; otherwise those columns keep the
                            // Event defaults.
                            event.score = eventParams.getValue();
                            event.note = eventParams.getName();
                            event.location = eventParams.getCategory();
                            event.owner = eventParams.getPriority();
                            event.extra = eventParams.getType();
                        }
                        // The manager is saved and label set to 1 before calling insert, so a
                        // resumption after suspension lands in the label 1 branch with the manager
                        // it needs.
                        logContinuation.savedManager = savedManager;
                        logContinuation.label = 1;
                        if (savedManager.insert(event, logContinuation) == suspended) {
                            return suspended;
                        }
                    } else {
                        if (nLabel != 1) {
                            // Any label other than 0 or 1 means the state machine was resumed
                            // wrongly.
                            throw new IllegalStateException(StringDecoder.decode("", ""));
                        }
                        savedManager = logContinuation.savedManager;
                        ResultKt.throwOnFailure(result);
                    }
                    // Every 50 stored events an upload is queued.
                    if (savedManager.eventCount.addAndGet(1) >= 50) {
                        savedManager.enqueueTask();
                        savedManager.eventCount.set(0);
                    }
                    return Unit.INSTANCE;
                }
            }
            // A fresh call, with no resuming continuation: a new LogEventToCmsContinuation wraps
            // the caller's continuation, and its label starts at 0.
            LogEventToCmsContinuation logContinuation = new LogEventToCmsContinuation(manager, (Continuation) continuation);
            EventManager savedManager = manager;
            Object result = logContinuation.result;
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int nLabel = logContinuation.label;
            if (nLabel == 0) {
                ResultKt.throwOnFailure(result);

                Event event = new Event(
                        0L,
                        name,
                        type.category,
                        System.currentTimeMillis(),
                        type.tag
                );

                JSONObject json = new JSONObject();

                JSONObject extras = new JSONObject();
                if (paramsMap != null) {
                    int i = 0;
                    for (Object k : paramsMap.keySet()) {
                        int slot = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String key = (String) k;
                        // The first five params get their own numbered slots, the rest go to the extras object.
                        if (i < 5) {
                            json.put(android.support.v4.media.ConcatHelper.buildWithPrefix("", "", new StringBuilder(), slot), String.valueOf(paramsMap.get(key)));
                        } else {
                            extras.put(key, String.valueOf(paramsMap.get(key)));
                        }
                        i = slot;
                    }
                }
                if (extrasMap != null) {
                    for (Map.Entry entry : extrasMap.entrySet()) {
                        extras.put((String) entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                if (extras.length() != 0) {
                    json.put(StringDecoder.decode("", ""), extras);
                }
                event.details = json.length() == 0 ? "" : json.toString();
                if (eventParams != null) {
                    event.score = eventParams.getValue();
                    event.note = eventParams.getName();
                    event.location = eventParams.getCategory();
                    event.owner = eventParams.getPriority();
                    event.extra = eventParams.getType();
                }
                logContinuation.savedManager = savedManager;
                logContinuation.label = 1;
                if (savedManager.insert(event, logContinuation) == suspended) {
                    return suspended;
                }
            } else {
                if (nLabel != 1) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                savedManager = logContinuation.savedManager;
                ResultKt.throwOnFailure(result);
            }
            // Every 50 stored events an upload is queued.
            if (savedManager.eventCount.addAndGet(1) >= 50) {
                savedManager.enqueueTask();
                savedManager.eventCount.set(0);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Bit 2 of the mask selects the default type, bit 4 drops the params.
    public static void logEvent$default(EventManager manager, String name, EventType type, LinkedHashMap params, int mask) {
        // Extras and eventParams are always passed as null.
        manager.logEvent(name, (mask & 2) != 0 ? EventType.DEFAULT : type, (mask & 4) != 0 ? null : params, null, null);
    }

    /**
     * Writes one Event through the EventDb DAO, suspending while the DAO works. On resumption the
     * label is 1 and the event argument is null, so it is not read. A null event at label 0 writes
     * nothing and returns Unit.
     */
    public final Object insert(Event event, Continuation<? super Unit> continuation) {
        @DebugMetadata(c = "com.download.center.goodtool.event.manager.EventManager", f = "EventManager.kt", l = 98, m = "insert")
        final class InsertContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public InsertContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= Integer.MIN_VALUE;
                return EventManager.this.insert(null, this);
            }
        }
        InsertContinuation insertContinuation;
        if (continuation instanceof InsertContinuation
                && (((InsertContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            insertContinuation = (InsertContinuation) continuation;
            insertContinuation.label -= Integer.MIN_VALUE;
        } else {
            insertContinuation = new InsertContinuation(continuation);
        }
        Object result = insertContinuation.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = insertContinuation.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            if (event != null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                event.toString();
                EventDb eventDb = EventDb.lazyDb.getValue();
                insertContinuation.label = 1;
                Object inserted = eventDb.eventDao().insertEvent(event, insertContinuation);
                // COROUTINE_SUSPENDED is passed up only when the DAO call itself suspended;
                // otherwise insert finishes with Unit.
                if ((inserted != suspended ? Unit.INSTANCE : inserted) == suspended) {
                    return suspended;
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs up to four sinks in a fixed order: the database row (asynchronous), then the Facebook
     * logger for the two revenue types, then Firebase Analytics for every event that is not
     * blocked, then Adjust for AD_REVENUE with eventParams. Only the blocked list stops the call
     * before Firebase.
     */
    public final void logEvent(String name, EventType type, LinkedHashMap<String, Object> params, LinkedHashMap<String, Object> extrasMap, EventParams eventParams) {

        // Blocked names return before any sink, Firebase included.
        if (this.blockedEvents.contains(name)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return;
        }
        // The launch below is fire-and-forget, so logEvent returns before the row is stored, and a
        // failure inside recordEvent does not reach this caller.
        if (!Intrinsics.areEqual(StringDecoder.decode("", ""), eventParams != null ? eventParams.getTag() : null) && EventType.REVENUE != type) {
            @DebugMetadata(c = "com.download.center.goodtool.event.manager.EventManager$logEvent$1", f = "EventManager.kt", l = 121, m = "invokeSuspend")
            final class LogEventTask extends SuspendLambda implements Function2<Object, Object, Object> {
                public int label;

                public LogEventTask(Continuation continuation) {
                    super(2, continuation);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int label = this.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException(StringDecoder.decode("", ""));
                        }
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        this.label = 1;
                        if (EventManager.access$recordEvent(EventManager.this, name, type, params, extrasMap, eventParams, this) == suspended) {
                            return suspended;
                        }
                    }
                    return Unit.INSTANCE;
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                    return (Continuation<Unit>) (Continuation) new LogEventTask(continuation);
                }

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    return ((LogEventTask) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                }
            }
            BuildersKt.launch(
                    this.scope,
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new LogEventTask(null)
            );
        }
        if (EventType.AD_REVENUE == type || EventType.REVENUE == type) {
            Bundle bundle = new Bundle();
            // Currency.getInstance throws IllegalArgumentException when the category is not an ISO
            // 4217 currency code, which would end logEvent before the Firebase call.
            if (eventParams != null) {
                bundle.putInt(StringDecoder.decode("", ""), 1);
                bundle.putString(StringDecoder.decode("", ""), eventParams.getCategory());
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", "") + eventParams.getPlacement() + '_' + eventParams.getId());
                bundle.putString(StringDecoder.decode("", ""), eventParams.getKindName());
                Currency currency = Currency.getInstance(eventParams.getCategory());

                String tag = eventParams.getTag();
                // The Facebook event name is the tag when the tag is non-blank, otherwise the
                // event name.
                String loggedName = StringsKt.isBlank(tag) ? name : tag;
                AppEventsLogger logger = this.facebookLogger;
                if (logger != null) {
                    // Each revenue event with eventParams is logged twice on Facebook: once as a
                    // named event with the value, and once as a purchase of the same amount in the
                    // same currency, sharing one bundle.
                    logger.logEvent(loggedName, eventParams.getValue(), bundle);

                    this.facebookLogger.logPurchase(BigDecimal.valueOf(eventParams.getValue()), currency, bundle);
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                bundle.toString();
            }
            if (eventParams == null) {
                AppEventsLogger logger = this.facebookLogger;
                if (logger != null) {

                    // Without eventParams, the bundle stays empty and only the plain named event
                    // is sent.
                    logger.logEvent(name, bundle);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    bundle.toString();
                }

            }
        }

        String eventName = name;

        // Only String, Long, Double, Float and Boolean values are copied into the Firebase bundle;
        // any other type is skipped. For example, an Integer value of 3 is dropped, while 3L is
        // kept as a long.
        Bundle analyticsBundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    analyticsBundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
                } else if (value instanceof Long) {
                    analyticsBundle.putLong(entry.getKey(), Long.parseLong(String.valueOf(entry.getValue())));
                } else if (value instanceof Double) {
                    analyticsBundle.putDouble(entry.getKey(), Double.parseDouble(String.valueOf(entry.getValue())));
                } else if (value instanceof Float) {
                    analyticsBundle.putFloat(entry.getKey(), Float.parseFloat(String.valueOf(entry.getValue())));
                } else if (value instanceof Boolean) {
                    analyticsBundle.putBoolean(entry.getKey(), Boolean.parseBoolean(String.valueOf(entry.getValue())));
                }
            }
        }
        if (eventParams != null) {
            // These are written after the params, so they replace any param that has the same key.
            analyticsBundle.putString(StringDecoder.decode("", ""), eventParams.getCategory());
            analyticsBundle.putDouble(StringDecoder.decode("", ""), eventParams.getValue());
            analyticsBundle.putString(StringDecoder.decode("", ""), eventParams.getName());
            analyticsBundle.putString(StringDecoder.decode("", ""), eventParams.getExtra());
        }

        String customName;
        boolean noCustomName;
        // The Firebase event name stays the given name unless eventParams carries a non-blank tag.
        // For example, name "a" with tag "b" logs "b", while tag "" or "  " keeps "a".
        if (eventParams != null) {
            customName = eventParams.getTag();
        } else {
            customName = null;
        }

        if (customName != null && !StringsKt.isBlank(customName)) {
            noCustomName = false;
        } else {
            noCustomName = true;
        }
        // A non-blank custom name replaces the event name.
        if (!noCustomName) {
            if (eventParams != null) {
                eventName = eventParams.getTag();
            } else {
                eventName = null;
            }
        }

        // The user id is set again on every call from the stored preference, which defaults to "".
        PrefValue prefValue = new PrefValue<>(StringDecoder.decode("", ""), "");
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppHelper.application);
        analytics.setUserId((String) prefValue.get());

        analytics.logEvent(eventName, analyticsBundle);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String storedValue = (String) prefValue.get();
        StringDecoder.decode("", "");
        analyticsBundle.toString();
        if (EventType.AD_REVENUE == type && eventParams != null) {
            String placement = eventParams.getPlacement();
            String unitId = eventParams.getId();

            double revenue = eventParams.getValue();

            String currencyCode = eventParams.getCategory();
            String network = eventParams.getName();

            String source;
            // The source passed to AdjustAdRevenue is chosen by the ordinal of the ad kind.
            // Ordinals 0 to 5 each pick their own string, and any higher ordinal takes the last
            // branch.
            int ordinal = eventParams.getKind().ordinal();
            if (ordinal == 0) {
                source = StringDecoder.decode("", "");
            } else if (ordinal == 1) {
                source = StringDecoder.decode("", "");
            } else if (ordinal == 2) {
                source = StringDecoder.decode("", "");
            } else if (ordinal == 3) {
                source = StringDecoder.decode("", "");
            } else if (ordinal == 4) {
                source = StringDecoder.decode("", "");
            } else if (ordinal == 5) {
                source = StringDecoder.decode("", "");
            } else {
                source = StringDecoder.decode("", "");
            }

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            // Revenue, currency, unit id, placement and network all come from eventParams; the
            // currency is the same category used for Facebook.
            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(source);
            adjustAdRevenue.setRevenue(revenue, currencyCode);
            adjustAdRevenue.setAdRevenueUnit(unitId);
            adjustAdRevenue.setAdRevenuePlacement(placement);
            adjustAdRevenue.setAdRevenueNetwork(network);
            Adjust.trackAdRevenue(adjustAdRevenue);
            String adjustToken = AdStrings.EMPTY;
            // The second Adjust event, carrying the same revenue, is sent only when the token is
            // non-blank.
            if (StringsKt.isBlank(adjustToken)) {
                adjustToken = null;
            }
            if (adjustToken != null) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustToken);
                adjustEvent.setRevenue(revenue, currencyCode);
                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    /**
     * Re-parses the blocked list only when the stored string differs from the last one that
     * parsed. A string that is not a JSON array throws before clear, so the old list and
     * cachedConfig stay in place and the next call tries again.
     */
    public final void loadBlockedEvents() {
        String readString = AppHelper.readString(this.configKey);
        if (Intrinsics.areEqual(this.cachedConfig, readString)) {
            return;
        }
        try {
            JSONArray jSONArray = new JSONArray(readString);
            this.blockedEvents.clear();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                this.blockedEvents.add(jSONArray.getString(i));
            }
            this.cachedConfig = readString;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void enqueueTask() {
        // Nothing is uploaded here; the task only runs once QueueConsumer takes it.
        this.eventQueue.add(new UploadTask());
    }

    /**
     * Lets a checked Throwable escape a method that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
