/*
 * Shows a non-cancelable label dialog while files are moved into or out of private storage, and at
 * the same time checks whether an ad is ready. setupViews launches InitJob in the lifecycle scope.
 * InitJob starts AdJob and ListJob with async, waits for the ad answer first and the file list
 * second, and passes both to listener. items, moveToPrivate, placementId and listener are plain
 * fields that the jobs read when they run.
 */
package privatefile.dialog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.EmptyCoroutineContext;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;
import app.dao.DownloadInfo;
import app.ui.binding.LabelBinding;

import com.download.center.goodtool.R;
import com.opensource.svgaplayer.SVGAImageView;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.DelayKt;

import kotlin.Unit;

public final class PrivateJobLoadDialog extends BaseDialogFragment {
    /**
     * Receives the moved list and the ad flag. When it is null, InitJob dismisses the dialog
     * itself instead.
     */
    public ResultListener listener;
    /**
     * Records to move. Both move jobs treat null and empty alike and return an empty list.
     */
    public List<? extends DownloadInfo> items;
    public final long delayMillis = 2000;
    /**
     * Upper bound on the ad check after the 2000 ms pause in delayMillis, so the ad answer settles
     * within about 8000 ms of the start.
     */
    public final long timeoutMillis = 6000;
    /**
     * Placement checked by LoadAdResultJob. While it is blank, the ad check reports false.
     */
    public String placementId = "";
    /**
     * Direction of the move: true picks MoveToPrivateJob; false picks MoveOutPrivateJob and also
     * changes the label text in setupViews.
     */
    public boolean moveToPrivate = true;

    // Waits first, then asks for the ad within the timeout; true only when it answered TRUE in time.
    public static final Object loadAd(PrivateJobLoadDialog dialog, kotlin.coroutines.Continuation continuation) {
        LoadAdContinuation loadAdContinuation;
        // The caller's continuation is reused only when it is a LoadAdContinuation with the sign
        // bit set, meaning it is being resumed. Otherwise a new LoadAdContinuation wraps the
        // caller.
        reuse: {
            if (continuation instanceof LoadAdContinuation) {
                loadAdContinuation = (LoadAdContinuation) continuation;
                int label = loadAdContinuation.label;
                if ((label & 0x80000000) != 0) {
                    loadAdContinuation.label = label - Integer.MIN_VALUE;
                    break reuse;
                }
            }
            loadAdContinuation = new LoadAdContinuation(dialog, continuation);
        }
        Object result = loadAdContinuation.result;
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = loadAdContinuation.label;
        // State 0 starts the delay, 1 resumes after the delay, and 2 resumes after the timed ad
        // check. Any other state is rejected.
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    throw new IllegalStateException(a2.a_2.k("",
                            ""));
                }
                ResultKt.throwOnFailure(result);
                // A timed-out check delivers null, which is not TRUE, so a timeout reports false
                // just as an explicit FALSE does.
                return Intrinsics.areEqual(result, Boolean.TRUE);
            }
            dialog = loadAdContinuation.dialog;
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            long delay = dialog.delayMillis;
            // The dialog is stored before suspending, because after resumption this static method
            // can recover it only from the continuation.
            loadAdContinuation.dialog = dialog;
            loadAdContinuation.label = 1;
            if (DelayKt.delay(delay, loadAdContinuation) == suspended) {
                return suspended;
            }
        }
        long timeout = dialog.timeoutMillis;
        LoadAdResultJob resultJob = new LoadAdResultJob(dialog, null);
        // Cleared before the second suspension, because state 2 no longer needs the dialog.
        loadAdContinuation.dialog = null;
        loadAdContinuation.label = 2;
        // withTimeoutOrNull cancels LoadAdResultJob and yields null if it runs past timeoutMillis,
        // here 6000 ms.
        result = TimeoutKt.withTimeoutOrNull(timeout, resultJob, loadAdContinuation);
        if (result == suspended) {
            return suspended;
        }
        return Intrinsics.areEqual(result, Boolean.TRUE);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_dialog_label, container, false);
        // missingId tracks which lookup failed, so the thrown message names that resource: the
        // animation view if it is absent, otherwise the label text.
        int missingId = R.id.animation_view;
        if (((SVGAImageView) ViewBindings.findChildViewById(view, R.id.animation_view)) != null) {
            missingId = R.id.label_text;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.label_text);
            if (appCompatTextView != null) {
                return new LabelBinding((ConstraintLayout) view, appCompatTextView);
            }
        }
        throw new NullPointerException(a2.a_2.k("",
                "").concat(view.getResources().getResourceName(missingId)));
    }

    @Override // app.base.BaseDialogFragment
    public final void setupViews() {
        // Only the move-out direction sets the label text here; moves into private storage keep
        // whatever the layout provides.
        if (!this.moveToPrivate) {
            ((LabelBinding) this.binding).labelText.setText(R.string.move_out_private);
        }
        // Runs the ad job and the file job side by side, then hands both results to the listener.
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.download.center.goodtool.ui.privatefile.dialog.PrivateJobLoadDialog$init$1", f = "PrivateJobLoadDialog.kt", l = {50,
                51}, m = "invokeSuspend")
        final class InitJob extends SuspendLambda implements Function2<Object, Object, Object> {
            public boolean adLoaded;
            // 0 before the jobs start, 1 while awaiting the ad answer, 2 while awaiting the moved
            // list.
            public int label;
            // Holds the CoroutineScope from create on the first run, then the list Deferred while
            // the ad is awaited, then null.
            public Object captured;

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                int state = this.label;
                Unit unit = null;
                boolean loaded;
                resume: {
                    Deferred listJob;
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                throw new IllegalStateException(a2.a_2.k("",
                                        ""));
                            }
                            loaded = this.adLoaded;
                            ResultKt.throwOnFailure(result);
                            break resume;
                        }
                        listJob = (Deferred) this.captured;
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        CoroutineScope scope = (CoroutineScope) this.captured;
                        // Both async calls run before either await, so the ad check and the file
                        // move proceed together. The total wait is the longer of the two, not
                        // their sum.
                        Deferred adJob = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdJob(PrivateJobLoadDialog.this, null));
                        listJob = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListJob(PrivateJobLoadDialog.this, null));
                        this.captured = listJob;
                        this.label = 1;
                        // The ad answer is awaited first. If the file move finishes earlier, its
                        // list waits in the Deferred.
                        Object adResult = adJob.await(this);
                        if (adResult == suspended) {
                            return suspended;
                        }
                        result = adResult;
                    }
                    loaded = (Boolean) result;
                    this.captured = null;
                    // Stored before the second suspension so the ad answer survives until the list
                    // arrives.
                    this.adLoaded = loaded;
                    this.label = 2;
                    Object listResult = listJob.await(this);
                    if (listResult == suspended) {
                        return suspended;
                    }
                    result = listResult;
                }
                List list = (List) result;
                ResultListener resultListener = PrivateJobLoadDialog.this.listener;
                if (resultListener != null) {
                    resultListener.onResult(list, loaded);
                    unit = Unit.INSTANCE;
                }
                // unit stays null only when there is no listener, and then the dialog dismisses
                // itself. With a listener set, this code does not dismiss it.
                if (unit == null) {
                    PrivateJobLoadDialog.this.dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
            }

            public InitJob(kotlin.coroutines.Continuation<? super InitJob> continuation) {
                super(2, (kotlin.coroutines.Continuation) continuation);
            }

            @Override
            public final kotlin.coroutines.Continuation<Unit> create(Object scope, kotlin.coroutines.Continuation<?> continuation) {
                InitJob initJob = new InitJob((kotlin.coroutines.Continuation) continuation);
                initJob.captured = scope;
                return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) initJob;
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                return ((InitJob) (Object) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // lifecycleScope cancels InitJob, and the async jobs it started, when the fragment's
        // lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitJob(null));
    }

    @Override
    public final void setupListeners() {
    }

    @Override
    public final int getHorizontalPadding() {
        return 0;
    }

    @Override
    public final boolean shouldBeCancelable() {
        return false;
    }

    @Override
    public final void readArguments(Bundle bundle) {
    }
}
