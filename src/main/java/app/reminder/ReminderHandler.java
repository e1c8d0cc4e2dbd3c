package app.reminder;

import app.ads.config.ReminderSink;
import app.tasks.ValueEntry;
import app.util2.AppHelper;

import tracking.EventType;

// The usage reminder's listener, which the Application hands to it at start: each reminder is
// reported as an app event under the name the reminder gives, a threshold with its value.
public final class ReminderHandler implements ReminderSink {
    @Override
    public final void onThreshold(float limit, String name, String label) {
        AppHelper.logEvent(name, EventType.DEFAULT, null, null, new ValueEntry(label, limit), 12);
    }

    @Override
    public final void onReminder(String name) {
        AppHelper.logEvent(name, EventType.DEFAULT, null, null, null, 28);
    }
}
