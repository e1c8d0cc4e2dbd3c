/*
 * Coroutine body that updates the existing history entry that matches a URL. It replaces the title
 * and the icon when each is non-null, then writes the entry back. If no entry matches the URL,
 * nothing is written. The icon is compressed to PNG and stored as a Base64 string in the entry's
 * remark field. There is no suspension point, and create copies the captured arguments into a new
 * instance for each launch.
 */
package app.ui.history;

import android.graphics.Bitmap;
import android.util.Base64;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.CoroutineScope;

import webhistory.WebHistoryEntry;

import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.WebHistoryRepository$updateHistoryTitleIcon$1", f = "WebHistoryRepository.kt", l = {}, m = "invokeSuspend")
public final class UpdateTitleIconContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(value);
        WebHistoryEntry entry = this.repository.getDatabase().findByUrl(url);
        if (entry != null) {
            String title = this.title;
            Bitmap icon = this.icon;
            WebHistoryRepository repo = this.repository;
            // A null argument keeps the stored value, so a call that passes only an icon leaves
            // the title as it was.
            if (title != null) {
                entry.title = title;
            }
            if (icon != null) {
                repo.getClass();
                // The icon is stored as Base64-encoded PNG data.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // PNG is lossless, so Android ignores the quality value 80 for this format.
                icon.compress(Bitmap.CompressFormat.PNG, 80, stream);
                byte[] byteArray = stream.toByteArray();
                // Flag 0 is Base64.DEFAULT, which puts line breaks into long output.
                entry.remark = Base64.encodeToString(byteArray, 0);
            }
            // The write happens whenever the entry exists, even when both title and icon were
            // null.
            repo.getDatabase().update(entry);
        }
        return Unit.INSTANCE;
    }
}
