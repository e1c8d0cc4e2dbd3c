/*
 * Coroutine body that drains EventManager's eventQueue without end. It takes the next UploadTask
 * and runs it. When a task suspends, the marker is returned, and the resumption re-enters the same
 * loop at label 1.
 */
package app.event.manager;




import strings.StringDecoder;

import app.upload.UploadTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.download.center.goodtool.event.manager.EventManager$init$1", f = "EventManager.kt", l = {71}, m = "invokeSuspend")
public final class QueueConsumer extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final EventManager manager;

    public QueueConsumer(EventManager eventManager, Continuation<? super QueueConsumer> continuation) {
        super(2, (Continuation) continuation);
        this.manager = eventManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh consumer for the same manager; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new QueueConsumer(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((QueueConsumer) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = this.label;
            // At label 0 this is a fresh start; at label 1 the previous task has finished after
            // suspending. Either way, control falls into the loop to take the next task.
            if (label == 0) {
                ResultKt.throwOnFailure(result);
            } else {
                if (label != 1) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                ResultKt.throwOnFailure(result);
            }
            // Runs the queued upload tasks one after another, blocking while the queue is empty.
            while (true) {
                // take blocks the running thread, not just this coroutine, until a task arrives.
                UploadTask task = this.manager.eventQueue.take();
                if (task != null) {
                    // The label is set to 1 before the task runs, so a resumption after suspension
                    // continues with the next take.
                    this.label = 1;
                    if (task.execute(this) == suspended) {
                        return suspended;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any exception from take or from a task, including InterruptedException, is rethrown
            // unwrapped and ends the loop.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
