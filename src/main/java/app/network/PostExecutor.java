/*
 * Coroutine block that runs an OkHttp Call synchronously and returns its okhttp3.Response.
 * HttpManager.post passes it to withContext, so the blocking execute runs on that dispatcher's
 * thread. create builds a fresh instance with the same call for each completion. invoke creates
 * one and runs it at once with Unit.
 */
package app.network;


import okhttp3.Call;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

@DebugMetadata(c = "com.download.center.goodtool.event.util.HttpManager$post$2", f = "HttpManager.kt", l = {}, m = "invokeSuspend")
public final class PostExecutor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Call call;

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // execute blocks until a response arrives or it throws. There is no suspension point,
            // so invokeSuspend completes in one pass.
            return this.call.execute();
        } catch (Throwable thrown) {
            // The outer throw only satisfies the compiler, since rethrow always throws before
            // returning. Checked exceptions such as IOException therefore reach withContext
            // without wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) (new PostExecutor(this.call, (Continuation) completion));
    }

    public PostExecutor(Call call, Continuation<? super PostExecutor> continuation) {
        super(2, (Continuation) continuation);
        this.call = call;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        return ((PostExecutor) (Object) this.create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
