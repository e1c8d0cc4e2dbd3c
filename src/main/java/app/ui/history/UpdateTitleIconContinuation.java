package app.ui.history;

import android.graphics.Bitmap;
import android.util.Base64;

import bg.Continuation;

import cg.CoroutineSingletons;

import dg.DebugMetadata;
import dg.SuspendLambda;

import eh.j1_2;

import hg.Function2;

import java.io.ByteArrayOutputStream;

import rg.CoroutineScope;

import webhistory.WebHistoryEntry;

import xf.Unit;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.WebHistoryRepository$updateHistoryTitleIcon$1", f = "WebHistoryRepository.kt", l = {}, m = "invokeSuspend")
public final class UpdateTitleIconContinuation extends SuspendLambda implements Function2 {
    public final WebHistoryRepository repository;
    public final String url;
    public final String title;
    public final Bitmap icon;

    public UpdateTitleIconContinuation(WebHistoryRepository repository, String url, String title, Bitmap icon, Continuation<? super UpdateTitleIconContinuation> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
        this.url = url;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UpdateTitleIconContinuation(this.repository, this.url, this.title, this.icon, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((UpdateTitleIconContinuation) (Object) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        j1_2.e0(value);
        WebHistoryEntry entry = this.repository.getDatabase().findByUrl(url);
        if (entry != null) {
            String title = this.title;
            Bitmap icon = this.icon;
            WebHistoryRepository repo = this.repository;
            if (title != null) {
                entry.title = title;
            }
            if (icon != null) {
                repo.getClass();
                // The icon is stored as Base64-encoded PNG data.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                icon.compress(Bitmap.CompressFormat.PNG, 80, stream);
                byte[] byteArray = stream.toByteArray();
                entry.remark = Base64.encodeToString(byteArray, 0);
            }
            repo.getDatabase().update(entry);
        }
        return Unit.INSTANCE;
    }
}
