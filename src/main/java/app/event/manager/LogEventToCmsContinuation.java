/*
 * Continuation used by recordEvent across the insert suspension. savedManager carries the manager
 * between the two states. invokeSuspend stores the result and sets the sign bit of label, so
 * recordEvent reuses this object rather than wrapping it again. It then re-enters recordEvent with
 * null arguments, which the label 1 branch never reads.
 */
package app.event.manager;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


@DebugMetadata(c = "com.download.center.goodtool.event.manager.EventManager", f = "EventManager.kt", l = {216}, m = "logEventToCms")
public final class LogEventToCmsContinuation extends ContinuationImpl {
    public EventManager savedManager;
    public Object result;
    public int label;
    public final EventManager outerManager;

    public LogEventToCmsContinuation(EventManager eventManager, Continuation<? super LogEventToCmsContinuation> continuation) {
        super((Continuation) continuation);
        this.outerManager = eventManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return EventManager.access$recordEvent(this.outerManager, null, null, null, null, null, this);
    }
}
