package app.ads.config;

// Receives the revenue of shown ads and the kind of each ad shown (the usage reminder listens).
public interface UsageObserver {
    void accumulateUsage(double increment);

    void notifyReminder(ReminderType type);

    enum ReminderType {
        LOGIN_PAGE,
        LOADING_PAGE,
        LANGUAGE_PAGE,
        UNKNOWN
    }
}
