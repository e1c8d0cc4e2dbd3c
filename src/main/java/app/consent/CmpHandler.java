/*
 * Keeps the consent information stored by CmpRequestCoroutine, which ConsentDismissListener later
 * reads, and builds analytics events that all carry the CMP event type.
 */
package app.consent;

import com.google.android.ump.ConsentInformation;

import app.event.Analytics;
import app.event.Event;
import strings.Strings;
import tracking.EventType;

public final class CmpHandler {
    public static final int ZERO;
    public ConsentInformation consentInfo;
    public final Analytics analytics;

    static {
        ZERO = 0;
        Strings.decode("", "");
    }

    public CmpHandler() {
        analytics = Analytics.instance;
    }

    /**
     * Every consent event in this package is created here, so all of them share the CMP level.
     */
    public static Event newEvent(String eventName) {
        Event event = new Event(eventName);
        event.level = EventType.CMP;
        return event;
    }

    public interface CmpCallback {
    }
}
