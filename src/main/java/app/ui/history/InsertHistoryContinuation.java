/*
 * Coroutine body that records a visit in web history. It builds a new entry from the captured url
 * and title, stamps it with the current time and inserts it through the repository's DAO. There is
 * no suspension point, so invokeSuspend runs through once. create makes a new copy for each
 * launch, and invoke runs it.
 */
package app.ui.history;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import webhistory.WebHistoryEntry;

import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.WebHistoryRepository$insertHistory$1", f = "WebHistoryRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertHistoryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebHistoryRepository repository;
    public final String url;
    public final String title;

    public InsertHistoryContinuation(WebHistoryRepository repository, String url, String title, Continuation<? super InsertHistoryContinuation> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
        this.url = url;
        this.title = title;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InsertHistoryContinuation(this.repository, this.url, this.title, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((InsertHistoryContinuation) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in by the coroutine machinery is rethrown before any database work.
        ResultKt.throwOnFailure(value);
        // The time is taken when the coroutine body runs, not when it was launched.
        this.repository.getDatabase().insert(new WebHistoryEntry(0L, url, title, System.currentTimeMillis(), null));
        return Unit.INSTANCE;
    }
}
