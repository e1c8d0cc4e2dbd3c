/*
 * Coroutine body that deletes a list of Request records through SendDb.delete. At label 0 it calls
 * delete and returns COROUTINE_SUSPENDED when the delete suspends. At label 1 it resumes and
 * rethrows any failure passed in result. Either path completes with Unit.
 */
package requestlimit.config;


import com.download.center.goodtool.ad.db.SendDb;




import java.util.List;

import app.request.store.Request;


import strings.StringDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;


@DebugMetadata(
        c = "com.download.center.goodtool.ad.parser.requestlimitconfig.RequestLimitConfigParser$remove$1$1",
        f = "RequestLimitConfigParser.kt",
        l = {87},
        m = "invokeSuspend"
)
public final class RemoveRequestsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 before the delete, 1 after it; any other value means an invalid resume and throws.
    public int label;
    public final List<Request> requests;

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:

                ResultKt.throwOnFailure(result);
                SendDb db = SendDb.database.getValue();
                List<Request> toRemove = this.requests;
                // Advanced before the call, so resuming after a suspension goes to case 1 and does
                // not delete twice.
                this.label = 1;
                if (db.delete(toRemove, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:

                ResultKt.throwOnFailure(result);
                break;
            default:

                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Returns a new instance over the same list, tied to the given completion, so every launch
        // starts at label 0.
        return (Continuation<Unit>) (Continuation) new RemoveRequestsSuspend(this.requests, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument is unused; the new instance is started with Unit as its result.
        return ((RemoveRequestsSuspend) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public RemoveRequestsSuspend(List<Request> requests, Continuation<? super RemoveRequestsSuspend> completion) {
        super(2, (Continuation) completion);
        this.requests = requests;
    }
}
