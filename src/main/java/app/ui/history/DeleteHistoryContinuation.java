package app.ui.history;

import bg.Continuation;

import cg.CoroutineSingletons;

import dg.DebugMetadata;
import dg.SuspendLambda;

import eh.j1_2;

import hg.Function2;

import rg.CoroutineScope;

import strings.StringDecoder;

import webhistory.WebHistoryDao;
import webhistory.WebHistoryEntry;

import xf.Unit;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.WebHistoryRepository$deleteHistory$1", f = "WebHistoryRepository.kt", l = {47}, m = "invokeSuspend")
public final class DeleteHistoryContinuation extends SuspendLambda implements Function2 {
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
                throw new IllegalStateException(StringDecoder.decode("",
                        ""));
            }
            j1_2.e0(value);
        } else {
            j1_2.e0(value);
            WebHistoryDao dao = this.repository.getDatabase();
            WebHistoryEntry item = this.item;
            this.label = 1;
            if (dao.delete(item, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
