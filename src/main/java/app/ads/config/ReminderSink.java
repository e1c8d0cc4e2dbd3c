package app.ads.config;

// What the usage reminder tells of: the day's ad revenue crossing one of its thresholds, and a kind
// of ad shown for the n-th time (its counter key followed by the count).
public interface ReminderSink {
    void onThreshold(float limit, String name, String label);

    void onReminder(String name);
}
