/*
 * Chooses and runs the file move for the dialog on the IO dispatcher, and returns the list of
 * moved records. The dialog's moveToPrivate flag picks MoveToPrivateJob or MoveOutPrivateJob.
 * withContext suspends this coroutine until that job finishes on an IO thread. setupViews starts
 * it with async alongside AdJob.
 */
package privatefile.dialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$init$1$addJob$1", f = "PrivateJobLoadDialog.kt", l = {49,
        49}, m = "invokeSuspend")
public final class ListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PrivateJobLoadDialog dialog;
    // 0 before the move starts, 1 while waiting on the move into private storage, 2 while waiting
    // on the move out. States 1 and 2 resume the same way.
    public int label;

    public ListJob(PrivateJobLoadDialog privateJobLoadDialog, kotlin.coroutines.Continuation<? super ListJob> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.dialog = privateJobLoadDialog;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ListJob(this.dialog, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListJob) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1 && state != 2) {
                throw new IllegalStateException(a2.a_2.k("",
                        ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            PrivateJobLoadDialog privateJobLoadDialog = this.dialog;
            // The flag is read once here, so changing moveToPrivate after the job starts does not
            // change the direction of the move.
            if (privateJobLoadDialog.moveToPrivate) {
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new MoveToPrivateJob(privateJobLoadDialog, null), this);
                if (result == suspended) {
                    return suspended;
                }
            } else {
                this.label = 2;
                result = BuildersKt.withContext(Dispatchers.getIO(), new MoveOutPrivateJob(privateJobLoadDialog, null), this);
                if (result == suspended) {
                    return suspended;
                }
            }
        }
        // Both move jobs return a List: either the records that moved, or the empty list when the
        // dialog has no items.
        return (List) result;
    }
}
