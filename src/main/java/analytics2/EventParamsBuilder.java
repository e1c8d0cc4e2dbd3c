package analytics2;

import android.os.Bundle;

import sdk.SdkConfig;

import com.facebook.appevents.d_2;
import com.facebook.internal.g0_2;
import com.facebook.internal.p_2;

import filters.EventFilter;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import collections.CollectionUtils2;

import safety.SafeInvoker;

import strings.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class EventParamsBuilder {
    public static final EventParamsBuilder INSTANCE;

    static {
        Strings.decode("", "");
        INSTANCE = new EventParamsBuilder();
    }

    public final JSONArray filterEvents(String applicationId, List<d_2> events) {
        if (SafeInvoker.isFailing(this)) {
            return null;
        }
        try {
            JSONArray filteredEvents = new JSONArray();

            ArrayList eventCopy = CollectionUtils2.toArrayList(events);
            EventFilter.apply(eventCopy);

            boolean eventSDKEnabled = false;
            if (!SafeInvoker.isFailing(this)) {
                try {
                    p_2 fetchedAppSettings = com.facebook.internal.q_2.f(applicationId, false);
                    if (null != fetchedAppSettings) {
                        eventSDKEnabled = fetchedAppSettings.a;
                    }
                } catch (Throwable z) {
                    SafeInvoker.onFailure(this, z);
                }
            }

            for (d_2 event : (ArrayList<d_2>) eventCopy) {
                boolean eventSDKUsageEnabled;
                if (null == event.w) {
                    eventSDKUsageEnabled = true;
                } else {
                    String eventStr = event.n.toString();
                    Intrinsics.checkNotNullValue(eventStr, Strings.decode("", ""));
                    eventSDKUsageEnabled = Intrinsics.areEqual(d_2.a_2.a(eventStr), event.w);
                }
                if (eventSDKUsageEnabled) {
                    if (!event.t || (eventSDKEnabled && event.t)) {
                        filteredEvents.put(event.n);
                    }
                } else {
                    g0_2 utility = g0_2.a;
                    Intrinsics.concat(event, Strings.decode("", ""));
                    SdkConfig config = SdkConfig.DEFAULT;
                }
            }

            return filteredEvents;
        } catch (Throwable th) {
            SafeInvoker.onFailure(this, th);
            return null;
        }
    }

    public static final Bundle buildParameters(EventLogger.Kind ft, String applicationId, List<d_2> events) {
        if (SafeInvoker.isFailing(EventParamsBuilder.class)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(ft, Strings.decode("", ""));
            Strings.decode("", "");
            Strings.decode("", "");
            Bundle publishParams = new Bundle();
            publishParams.putString(Strings.decode("", ""), ft.value);
            publishParams.putString(Strings.decode("", ""), applicationId);

            if (EventLogger.Kind.EVENTS == ft) {
                JSONArray jSONArray = INSTANCE.filterEvents(applicationId, events);
                if (jSONArray.length() == 0) {
                    return null;
                }
                publishParams.putString(Strings.decode("", ""), jSONArray.toString());
            }

            return publishParams;
        } catch (Throwable th) {
            SafeInvoker.onFailure(EventParamsBuilder.class, th);
            return null;
        }
    }
}
