package app.tasks;

import analytics.AnalyticsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The work the event timer runs on each tick, before it logs its timer event: the session upload. */
public final class TimedTask extends Lambda implements Function0 {
    public static final TimedTask instance = new TimedTask();

    public TimedTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        AnalyticsManager.trackSession();
        return Unit.INSTANCE;
    }
}
