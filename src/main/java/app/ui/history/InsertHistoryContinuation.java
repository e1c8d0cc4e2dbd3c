package app.ui.history;

import bg.Continuation;

import cg.CoroutineSingletons;

import dg.DebugMetadata;
import dg.SuspendLambda;

import eh.j1_2;

import hg.Function2;

import rg.CoroutineScope;

import webhistory.WebHistoryEntry;

import xf.Unit;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.WebHistoryRepository$insertHistory$1", f = "WebHistoryRepository.kt", l = {}, m = "invokeSuspend")
public final class InsertHistoryContinuation extends SuspendLambda implements Function2 {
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
        j1_2.e0(value);
        this.repository.getDatabase().insert(new WebHistoryEntry(0L, url, title, System.currentTimeMillis(), null));
        return Unit.INSTANCE;
    }
}
