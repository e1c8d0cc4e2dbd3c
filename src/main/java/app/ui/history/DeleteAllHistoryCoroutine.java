package app.ui.history;

import eh.j1_2;

import hg.Function2;

import rg.CoroutineScope;

import strings.StringDecoder;

import webhistory.WebHistoryDao;

import xf.Unit;

import dg.DebugMetadata;
import dg.SuspendLambda;

import bg.Continuation;

import cg.CoroutineSingletons;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.WebHistoryRepository$deleteAllHistory$1", f = "WebHistoryRepository.kt", l = 51, m = "invokeSuspend")
public final class DeleteAllHistoryCoroutine
       extends SuspendLambda
       implements Function2 {
       
    public int label;
    public final WebHistoryRepository repository;

    public DeleteAllHistoryCoroutine(WebHistoryRepository repository, Continuation<? super DeleteAllHistoryCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteAllHistoryCoroutine(this.repository, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteAllHistoryCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.n;
        switch (this.label) {
            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
            case 1:
                j1_2.e0(result);
                break;
            case 0:
                j1_2.e0(result);
                WebHistoryDao dao = this.repository.getDatabase();
                this.label = 1;
                if (dao.deleteAll(this) == suspended) {
                    return suspended;
                }
                break;
        }
        return Unit.a;
    }
}
