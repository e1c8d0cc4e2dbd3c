/*
 * Coroutine body that deletes one web history entry through the repository's DAO. It follows the
 * suspend-lambda state machine. Label 0 starts the delete, sets the label to 1, and returns the
 * suspended marker if the DAO suspends. When resumed with label 1, it only checks the result and
 * then finishes with Unit. create copies the captured repository and item into a new instance for
 * each launch, and invoke runs that copy.
 */
package app.ui.history;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import strings.StringDecoder;

import webhistory.WebHistoryDao;
import webhistory.WebHistoryEntry;

import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.WebHistoryRepository$deleteHistory$1", f = "WebHistoryRepository.kt", l = {47}, m = "invokeSuspend")
public final class DeleteHistoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 before the delete is issued and 1 after it. Any other value is rejected on resume.
    public int label;
    public final WebHistoryRepository repository;
    public final WebHistoryEntry item;

    public DeleteHistoryContinuation(WebHistoryRepository repository, WebHistoryEntry item, Continuation<? super DeleteHistoryContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
        this.item = item;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeleteHistoryContinuation(this.repository, this.item, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((DeleteHistoryContinuation) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int currentLabel = this.label;
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                // Resuming in any state other than 0 or 1 is an illegal state.
                throw new IllegalStateException(StringDecoder.decode("",
                        ""));
            }
            // On resume, a failed delete result is rethrown here, not silently ignored.
            ResultKt.throwOnFailure(value);
        } else {
            ResultKt.throwOnFailure(value);
            WebHistoryDao dao = this.repository.getDatabase();
            WebHistoryEntry item = this.item;
            // The label must change before the call, so that a later resume goes to the label-1
            // branch and does not delete again.
            this.label = 1;
            if (dao.delete(item, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
