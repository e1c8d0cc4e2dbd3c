/*
 * Builds the Bundle of parameters for a remote event call and, for custom app events, adds the
 * filtered events as a JSON array. buildParameters puts the event type and application id into a
 * new Bundle and, only for CUSTOM_APP_EVENTS, calls filterEvents through the shared INSTANCE.
 * filterEvents works on a copy of the events that EventDeactivationManager processes first. It
 * keeps events whose checksum is valid and that are either explicit, or implicit while the fetched
 * app settings support implicit logging. Both methods return null when CrashShieldHandler marks
 * them as crashing or when any throwable is caught.
 */
package analytics2;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import strings.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class EventParamsBuilder {
    public static final EventParamsBuilder INSTANCE;

    static {
        Strings.decode("", "");
        // buildParameters calls filterEvents through this instance, so it must exist before any
        // call.
        INSTANCE = new EventParamsBuilder();
    }

    /**
     * Returns the kept events in the order of the input list, or an empty array when none pass.
     */
    public final JSONArray filterEvents(String applicationId, List<AppEvent> events) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null;
        }
        try {
            JSONArray filteredEvents = new JSONArray();

            // processEvents runs on this copy, so the caller's list is not the one it is given.
            ArrayList eventCopy = new ArrayList(events);
            EventDeactivationManager.processEvents(eventCopy);

            // Stays false when the settings are null or the query throws, so implicit events are
            // then dropped.
            boolean eventSDKEnabled = false;
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                try {
                    FetchedAppSettings fetchedAppSettings = FetchedAppSettingsManager.queryAppSettings(applicationId, false);
                    if (null != fetchedAppSettings) {
                        eventSDKEnabled = fetchedAppSettings.supportsImplicitLogging();
                    }
                } catch (Throwable z) {
                    CrashShieldHandler.handleThrowable(z, this);
                }
            }

            for (AppEvent event : (ArrayList<AppEvent>) eventCopy) {
                // AppEvent keeps its checksum private: isChecksumValid compares it with the event's JSON
                boolean eventSDKUsageEnabled = event.isChecksumValid();
                // Events that fail the checksum check are never added to the result.
                if (eventSDKUsageEnabled) {
                    // Explicit events pass whenever the checksum is valid. An implicit event with
                    // missing settings is skipped.
                    if (!event.isImplicit() || (eventSDKEnabled && event.isImplicit())) {
                        filteredEvents.put(event.getJsonObject());
                    }
                } else {
                    Utility utility = Utility.INSTANCE;
                    Intrinsics.stringPlus(Strings.decode("", ""), event);
                    FacebookSdk config = FacebookSdk.INSTANCE;
                }
            }

            return filteredEvents;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            return null;
        }
    }

    public static final Bundle buildParameters(RemoteServiceWrapper.EventType ft, String applicationId, List<AppEvent> events) {
        if (CrashShieldHandler.isObjectCrashing(EventParamsBuilder.class)) {
            return null;
        }
        try {
            // A null ft throws here, and the catch below returns null.
            Intrinsics.checkNotNullParameter(ft, Strings.decode("", ""));
            Strings.decode("", "");
            Strings.decode("", "");
            Bundle publishParams = new Bundle();
            publishParams.putString(Strings.decode("", ""), ft.toString());
            publishParams.putString(Strings.decode("", ""), applicationId);

            // Other event types get only the type and the application id.
            if (RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS == ft) {
                JSONArray jSONArray = INSTANCE.filterEvents(applicationId, events);
                // An empty result turns the whole Bundle into null, so no call is built. If
                // filterEvents returned null, length() throws and the catch also yields null.
                if (jSONArray.length() == 0) {
                    return null;
                }
                publishParams.putString(Strings.decode("", ""), jSONArray.toString());
            }

            return publishParams;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, EventParamsBuilder.class);
            return null;
        }
    }
}
