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
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new QueueConsumer(this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueueConsumer) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int i = this.label;
            if (i == 0) {
                ResultKt.throwOnFailure(obj);
            } else {
                if (i != 1) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                ResultKt.throwOnFailure(obj);
            }
            // Runs the queued upload tasks one after another, blocking while the queue is empty.
            while (true) {
                UploadTask uploadTaskTake = this.manager.eventQueue.take();
                if (uploadTaskTake != null) {
                    this.label = 1;
                    if (uploadTaskTake.execute(this) == suspended) {
                        return suspended;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
