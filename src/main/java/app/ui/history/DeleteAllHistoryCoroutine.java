/*
 * Deletes every stored history entry through the repository's data access object, written as a
 * suspend state machine. Label 0 starts the delete and label 1 resumes after it. create builds a
 * fresh instance bound to the same repository, and invoke runs that instance from the start.
 */
package app.ui.history;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import strings.StringDecoder;

import webhistory.WebHistoryDao;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.WebHistoryRepository$deleteAllHistory$1", f = "WebHistoryRepository.kt", l = 51, m = "invokeSuspend")
public final class DeleteAllHistoryCoroutine
       extends SuspendLambda
       implements Function2<Object, Object, Object> {
       
    /**
     * State of the body: 0 before the delete is requested and 1 after it.
     */
    public int label;
    public final WebHistoryRepository repository;

    public DeleteAllHistoryCoroutine(WebHistoryRepository repository, Continuation<? super DeleteAllHistoryCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each launch gets its own instance, so its label starts at 0.
        return (Continuation<Unit>) (Continuation) new DeleteAllHistoryCoroutine(this.repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteAllHistoryCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            default:
                // Any other label is a state the body never sets.
                throw new IllegalStateException(StringDecoder.decode("", ""));
            case 1:
                // On resume, a failed delete is rethrown here; otherwise nothing is left to do.
                ResultKt.throwOnFailure(result);
                break;
            case 0:
                ResultKt.throwOnFailure(result);
                WebHistoryDao dao = this.repository.getDatabase();
                // label is set before the call, so if deleteAll suspends, resuming enters case 1
                // instead of deleting again.
                this.label = 1;
                if (dao.deleteAll(this) == suspended) {
                    return suspended;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
