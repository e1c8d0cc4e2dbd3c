package app.event.manager;

import bg.d_2;

@dg.e_2(c = "com.download.center.goodtool.event.manager.EventManager", f = "EventManager.kt", l = {216}, m = "logEventToCms")
public final class LogEventToCmsContinuation extends dg.c_2 {
    public EventManager savedManager;
    public Object result;
    public int label;
    public final EventManager outerManager;

    public LogEventToCmsContinuation(EventManager eventManager, d_2<? super LogEventToCmsContinuation> continuation) {
        super((d_2) continuation);
        this.outerManager = eventManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return EventManager.access$recordEvent(this.outerManager, null, null, null, null, null, this);
    }
}
