package app.event.manager;

import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.download.center.goodtool.event.db.EventDb;
import com.facebook.appevents.k;
import com.google.firebase.analytics.FirebaseAnalytics;

import bg.d_2;

import eh.j1_2;

import app.events2.Event;

import hg.p_2;

import ig.l;
import ig.o;
import ig.u_2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import ng.j;

import org.json.JSONArray;
import org.json.JSONObject;

import pg.n_2;

import prefs.PrefValue;

import rg.g0_2;
import rg.t0_2;

import strings.EventParams;
import strings.StringDecoder;

import app.ad.support.AdStrings;

import tracking.EventType;

import app.upload.UploadTask;

import app.util2.AppHelper;

import xf.z_2;

public final class EventManager {

    public static final j<Object>[] $$delegatedProperties = new j[]{new u_2(EventManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", "")), new o(EventManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0), new o(EventManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0)};

    public static final Companion Companion = new Companion();

    public static final EventManager instance = InstanceHolder.instance;
    public String configKey;
    public String cachedConfig;

    public com.facebook.appevents.j facebookLogger;

    public final LinkedBlockingQueue<UploadTask> eventQueue;
    public final wg.f_2 scope;

    public final AtomicInteger eventCount;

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

        this.scope = g0_2.a(t0_2.b);

        this.eventCount = new AtomicInteger();

        this.blockedEvents = new ArrayList();
        this.configKey = "";
        this.cachedConfig = "";
    }

    public static final Object access$recordEvent(
            EventManager manager,
            String name,
            EventType type,
            LinkedHashMap<String, Object> paramsMap,
            LinkedHashMap<String, Object> extrasMap,
            EventParams eventParams,
            d_2<? super z_2> continuation
    ) {
        try {
            // A set sign bit marks a continuation that is resuming this call.
            if (continuation instanceof LogEventToCmsContinuation) {
                LogEventToCmsContinuation continuation2 = (LogEventToCmsContinuation) continuation;
                int label = continuation2.label;

                if ((label & Integer.MIN_VALUE) != 0) {
                    continuation2.label = (label - Integer.MIN_VALUE);
                    EventManager savedManager = manager;
                    Object result = continuation2.result;
                    Object obj2 = cg.a_2.n;
                    int nLabel = continuation2.label;
                    if (nLabel == 0) {
                        j1_2.e0(result);

                        Event event = new Event(
                                0L,
                                name,
                                type.category,
                                System.currentTimeMillis(),
                                type.tag
                        );

                        JSONObject jSONObjectPut = new JSONObject();

                        JSONObject jSONObject2 = new JSONObject();
                        if (paramsMap != null) {
                            int i = 0;
                            for (Object k : paramsMap.keySet()) {
                                int i2 = i + 1;
                                if (i < 0) {
                                    j1_2.c0();
                                    throw null;
                                }
                                String key = (String) k;
                                // The first five params get their own numbered slots, the rest go to the extras object.
                                if (i < 5) {
                                    jSONObjectPut.put(android.support.v4.media.f_2.h("", "", new StringBuilder(), i2), String.valueOf(paramsMap.get(key)));
                                } else {
                                    jSONObject2.put(key, String.valueOf(paramsMap.get(key)));
                                }
                                i = i2;
                            }
                        }
                        if (extrasMap != null) {
                            for (Map.Entry entry : extrasMap.entrySet()) {
                                jSONObject2.put((String) entry.getKey(), String.valueOf(entry.getValue()));
                            }
                        }
                        if (jSONObject2.length() != 0) {
                            jSONObjectPut.put(StringDecoder.decode("", ""), jSONObject2);
                        }
                        event.params = jSONObjectPut.length() == 0 ? "" : jSONObjectPut.toString();
                        if (eventParams != null) {
                            event.value = eventParams.getValue();
                            event.network = eventParams.getNetwork();
                            event.currency = eventParams.getCurrency();
                            event.precision = eventParams.getPrecision();
                            event.mediation = eventParams.getMediation();
                        }
                        continuation2.savedManager = savedManager;
                        continuation2.label = 1;
                        if (savedManager.insert(event, continuation2) == obj2) {
                            return obj2;
                        }
                    } else {
                        if (nLabel != 1) {
                            throw new IllegalStateException(StringDecoder.decode("", ""));
                        }
                        savedManager = continuation2.savedManager;
                        j1_2.e0(result);
                    }
                    // Every 50 stored events an upload is queued.
                    if (savedManager.eventCount.addAndGet(1) >= 50) {
                        savedManager.enqueueTask();
                        savedManager.eventCount.set(0);
                    }
                    return z_2.a;
                }
            }
            LogEventToCmsContinuation continuation2 = new LogEventToCmsContinuation(manager, (d_2) continuation);
            EventManager savedManager = manager;
            Object result = continuation2.result;
            Object obj2 = cg.a_2.n;
            int nLabel = continuation2.label;
            if (nLabel == 0) {
                j1_2.e0(result);

                Event event = new Event(
                        0L,
                        name,
                        type.category,
                        System.currentTimeMillis(),
                        type.tag
                );

                JSONObject jSONObjectPut = new JSONObject();

                JSONObject jSONObject2 = new JSONObject();
                if (paramsMap != null) {
                    int i = 0;
                    for (Object k : paramsMap.keySet()) {
                        int i2 = i + 1;
                        if (i < 0) {
                            j1_2.c0();
                            throw null;
                        }
                        String key = (String) k;
                        // The first five params get their own numbered slots, the rest go to the extras object.
                        if (i < 5) {
                            jSONObjectPut.put(android.support.v4.media.f_2.h("", "", new StringBuilder(), i2), String.valueOf(paramsMap.get(key)));
                        } else {
                            jSONObject2.put(key, String.valueOf(paramsMap.get(key)));
                        }
                        i = i2;
                    }
                }
                if (extrasMap != null) {
                    for (Map.Entry entry : extrasMap.entrySet()) {
                        jSONObject2.put((String) entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                if (jSONObject2.length() != 0) {
                    jSONObjectPut.put(StringDecoder.decode("", ""), jSONObject2);
                }
                event.params = jSONObjectPut.length() == 0 ? "" : jSONObjectPut.toString();
                if (eventParams != null) {
                    event.value = eventParams.getValue();
                    event.network = eventParams.getNetwork();
                    event.currency = eventParams.getCurrency();
                    event.precision = eventParams.getPrecision();
                    event.mediation = eventParams.getMediation();
                }
                continuation2.savedManager = savedManager;
                continuation2.label = 1;
                if (savedManager.insert(event, continuation2) == obj2) {
                    return obj2;
                }
            } else {
                if (nLabel != 1) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                savedManager = continuation2.savedManager;
                j1_2.e0(result);
            }
            // Every 50 stored events an upload is queued.
            if (savedManager.eventCount.addAndGet(1) >= 50) {
                savedManager.enqueueTask();
                savedManager.eventCount.set(0);
            }
            return z_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Bit 2 of the mask selects the default type, bit 4 drops the params.
    public static void logEvent$default(EventManager manager, String name, EventType type, LinkedHashMap params, int mask) {
        manager.logEvent(name, (mask & 2) != 0 ? EventType.DEFAULT : type, (mask & 4) != 0 ? null : params, null, null);
    }

    public final Object insert(Event event, d_2<? super z_2> continuation) {
        @dg.e_2(c = "com.download.center.goodtool.event.manager.EventManager", f = "EventManager.kt", l = 98, m = "insert")
        final class InsertContinuation extends dg.c_2 {
            public Object result;
            public int label;

            public InsertContinuation(d_2 completion) {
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
        Object suspended = cg.a_2.n;
        int label = insertContinuation.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            j1_2.e0(result);
        } else {
            j1_2.e0(result);
            if (event != null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                event.toString();
                EventDb eventDb = EventDb.instance.getValue();
                insertContinuation.label = 1;
                Object inserted = eventDb.eventDao().insert(event, insertContinuation);
                if ((inserted != suspended ? z_2.a : inserted) == suspended) {
                    return suspended;
                }
            }
        }
        return z_2.a;
    }

    public final void logEvent(String str, EventType type, LinkedHashMap<String, Object> linkedHashMap, LinkedHashMap<String, Object> extrasMap, EventParams eventParams) {

        if (this.blockedEvents.contains(str)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return;
        }
        if (!l.a(StringDecoder.decode("", ""), eventParams != null ? eventParams.getEventName() : null) && EventType.REVENUE != type) {
            @dg.e_2(c = "com.download.center.goodtool.event.manager.EventManager$logEvent$1", f = "EventManager.kt", l = 121, m = "invokeSuspend")
            final class LogEventTask extends dg.i implements p_2 {
                public int label;

                public LogEventTask(d_2 continuation) {
                    super(2, continuation);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    Object suspended = cg.a_2.n;
                    int label = this.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException(StringDecoder.decode("", ""));
                        }
                        j1_2.e0(result);
                    } else {
                        j1_2.e0(result);
                        this.label = 1;
                        if (EventManager.access$recordEvent(EventManager.this, str, type, linkedHashMap, extrasMap, eventParams, this) == suspended) {
                            return suspended;
                        }
                    }
                    return z_2.a;
                }

                @Override
                public final d_2<z_2> create(Object value, d_2<?> continuation) {
                    return new LogEventTask(continuation);
                }

                @Override
                public final Object invoke(Object scope, Object continuation) {
                    return ((LogEventTask) create(scope, (d_2) continuation)).invokeSuspend(z_2.a);
                }
            }
            rg.f_2.d(
                    this.scope,
                    null,
                    null,
                    new LogEventTask(null),
                    3
            );
        }
        if (EventType.AD_REVENUE == type || EventType.REVENUE == type) {
            Bundle bundle = new Bundle();
            if (eventParams != null) {
                bundle.putInt(StringDecoder.decode("", ""), 1);
                bundle.putString(StringDecoder.decode("", ""), eventParams.getCurrency());
                bundle.putString(StringDecoder.decode("", ""), StringDecoder.decode("", "") + eventParams.getPlacement() + '_' + eventParams.getId());
                bundle.putString(StringDecoder.decode("", ""), eventParams.getAdFormat());
                Currency currency = Currency.getInstance(eventParams.getCurrency());

                String str2 = eventParams.getEventName();
                String str3 = n_2.w0(str2) ? str : str2;
                com.facebook.appevents.j jVar = this.facebookLogger;
                if (jVar != null) {
                    double value = eventParams.getValue();
                    jVar.a.e(str3, value, bundle);

                    BigDecimal valueOf = BigDecimal.valueOf(eventParams.getValue());
                    k logger = this.facebookLogger.a;
                    if (!u7.a_2.b(logger)) {
                        try {
                            if (k7.d_2.a()) {
                                StringDecoder.decode("", "");
                            }
                            logger.h(valueOf, currency, bundle, false);
                        } catch (Throwable th2) {
                            u7.a_2.a(logger, th2);
                        }
                    }
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                bundle.toString();
            }
            if (eventParams == null) {
                com.facebook.appevents.j jVar = this.facebookLogger;
                if (jVar != null) {
                    k appEventsLogger = jVar.a;

                    appEventsLogger.d(bundle, str);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    bundle.toString();
                }

            }
        }

        String eventName = str;

        Bundle bundle2 = new Bundle();
        if (linkedHashMap != null) {
            for (Map.Entry<String, Object> entry : linkedHashMap.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    bundle2.putString(entry.getKey(), String.valueOf(entry.getValue()));
                } else if (value instanceof Long) {
                    bundle2.putLong(entry.getKey(), Long.parseLong(String.valueOf(entry.getValue())));
                } else if (value instanceof Double) {
                    bundle2.putDouble(entry.getKey(), Double.parseDouble(String.valueOf(entry.getValue())));
                } else if (value instanceof Float) {
                    bundle2.putFloat(entry.getKey(), Float.parseFloat(String.valueOf(entry.getValue())));
                } else if (value instanceof Boolean) {
                    bundle2.putBoolean(entry.getKey(), Boolean.parseBoolean(String.valueOf(entry.getValue())));
                }
            }
        }
        if (eventParams != null) {
            bundle2.putString(StringDecoder.decode("", ""), eventParams.getCurrency());
            bundle2.putDouble(StringDecoder.decode("", ""), eventParams.getValue());
            bundle2.putString(StringDecoder.decode("", ""), eventParams.getNetwork());
            bundle2.putString(StringDecoder.decode("", ""), eventParams.getSource());
        }

        String eventName2;
        boolean z;
        if (eventParams != null) {
            eventName2 = eventParams.getEventName();
        } else {
            eventName2 = null;
        }

        if (eventName2 != null && !n_2.w0(eventName2)) {
            z = false;
        } else {
            z = true;
        }
        // A non-blank custom name replaces the event name.
        if (!z) {
            if (eventParams != null) {
                eventName = eventParams.getEventName();
            } else {
                eventName = null;
            }
        }

        PrefValue prefValue = new PrefValue<>(StringDecoder.decode("", ""), "");
        FirebaseAnalytics analytics = za.a_2.a();
        String value = (String) prefValue.get();
        analytics.a.zzd(value);

        za.a_2.a().a.zza(eventName, bundle2);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String storedValue = (String) prefValue.get();
        StringDecoder.decode("", "");
        bundle2.toString();
        if (EventType.AD_REVENUE == type && eventParams != null) {
            String placement = eventParams.getPlacement();
            String str5 = eventParams.getId();

            double value2 = eventParams.getValue();

            String str6 = eventParams.getCurrency();
            String str7 = eventParams.getNetwork();

            String str8;
            int ordinal = eventParams.getPlatform().ordinal();
            if (ordinal == 0) {
                str8 = StringDecoder.decode("", "");
            } else if (ordinal == 1) {
                str8 = StringDecoder.decode("", "");
            } else if (ordinal == 2) {
                str8 = StringDecoder.decode("", "");
            } else if (ordinal == 3) {
                str8 = StringDecoder.decode("", "");
            } else if (ordinal == 4) {
                str8 = StringDecoder.decode("", "");
            } else if (ordinal == 5) {
                str8 = StringDecoder.decode("", "");
            } else {
                str8 = StringDecoder.decode("", "");
            }

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(str8);
            adjustAdRevenue.setRevenue(value2, str6);
            adjustAdRevenue.setAdRevenueUnit(str5);
            adjustAdRevenue.setAdRevenuePlacement(placement);
            adjustAdRevenue.setAdRevenueNetwork(str7);
            Adjust.trackAdRevenue(adjustAdRevenue);
            String adjustToken = AdStrings.revenueEventToken;
            if (n_2.w0(adjustToken)) {
                adjustToken = null;
            }
            if (adjustToken != null) {
                AdjustEvent adjustEvent = new AdjustEvent(adjustToken);
                adjustEvent.setRevenue(value2, str6);
                Adjust.trackEvent(adjustEvent);
            }
        }
    }

    public final void loadBlockedEvents() {
        Application applicationContext = AppHelper.application;

        String readString = AppHelper.readString(this.configKey);
        if (l.a(this.cachedConfig, readString)) {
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
        this.eventQueue.add(new UploadTask());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
