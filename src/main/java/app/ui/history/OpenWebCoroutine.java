/*
 * For a chosen history entry, calls TabDatabase.addTab with the entry's url and waits for its
 * callback. It then returns the delivered string to the caller as an intent extra and finishes the
 * activity. It is a two-state machine: label 0 builds the intent and key and suspends on the
 * callback, and label 1 restores them from the saved fields after resuming. TabCallback2 resumes
 * it with the url on error or with null on success.
 */
package app.ui.history;

import android.app.Activity;
import android.content.Intent;

import com.download.center.goodtool.view.db.TabDatabase;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import strings.StringDecoder;

import webhistory.WebHistoryEntry;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.download.center.goodtool.ui.info.history.HistoryActivity$openWeb$1", f = "HistoryActivity.kt", l = 47, m = "invokeSuspend")
public final class OpenWebCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * The saved fields carry the branch's locals across the suspension, so state 1 can rebuild
     * them.
     */
    public HistoryActivity savedActivity;

    public Intent savedIntent;

    public String savedKey;

    public int savedResultCode;
    public int label;
    public final HistoryActivity activity;
    public final WebHistoryEntry entry;


    public OpenWebCoroutine(HistoryActivity activity, WebHistoryEntry entry, Continuation<? super OpenWebCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenWebCoroutine(this.activity, this.entry, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenWebCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        // The result code is also stored in savedResultCode, so both paths pass the same value to
        // setResult.
        int resultCode = 768;
        String key;
        Intent intent;
        Activity target;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            resultCode = this.savedResultCode;
            key = this.savedKey;
            intent = this.savedIntent;
            target = this.savedActivity;
            // throwOnFailure runs after the restore and rethrows if the coroutine was resumed with
            // a failure.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            HistoryActivity activity = this.activity;
            intent = new Intent();
            key = StringDecoder.decode("", "");
            WebHistoryEntry entry = this.entry;
            this.savedActivity = activity;
            this.savedIntent = intent;
            this.savedKey = key;
            this.savedResultCode = 768;
            // label and the saved fields are set before suspending, so a later resume reaches the
            // state-1 branch with everything it needs.
            this.label = 1;
            // SafeContinuation lets the callback resume either before or after getOrThrow. If it
            // has already fired, getOrThrow returns the value at once and no suspension happens.
            SafeContinuation continuation = new SafeContinuation<>(IntrinsicsKt.intercepted(this));
            String url = entry.url;
            // Resumes with the entry's url or with null, depending on the tab lookup
            TabCallback2 callback = new TabCallback2(entry, continuation);
            TabDatabase.addTab(url, callback);
            Object value = continuation.getOrThrow();
            // The first check only reports the suspension to the debug probes, and the second
            // actually leaves the body.
            if (value == suspended) {
                DebugProbesKt.probeCoroutineSuspended(this);
            }
            if (value == suspended) {
                return suspended;
            }

            target = activity;
            result = value;
        }

        // The extra is the string the callback delivered, stored under the decoded key, and it is
        // null when addTab succeeded.
        target.setResult(resultCode, intent.putExtra(key, (String) result));
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
