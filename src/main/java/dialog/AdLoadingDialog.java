/*
 * Shows a dialog while a check runs on the dialog's url, then reports whether it succeeded. The
 * arguments are put in a Bundle by Factory, and readArguments copies them into fields.
 * setupListeners launches InitEventJob in the fragment's lifecycle scope. InitEventJob waits
 * minDuration milliseconds, then runs CheckUrlJob with timeoutDuration as its limit. It passes
 * true to the listener only when the check returned TRUE; when there is no listener, the dialog
 * dismisses itself.
 */
package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import app.base.BaseDialogFragment;

import app.ui.binding.EmptyContainerBinding;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.download.center.goodtool.R;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.TimeoutKt;

import strings.StringDecoder;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;

import adload.AdManager;
import adload.AdStatusCheck;

public final class AdLoadingDialog extends BaseDialogFragment<EmptyContainerBinding> {

    /**
     * Static entry point; its methods are static, so this instance itself holds no state.
     */
    public static final Factory FACTORY;
    /**
     * Bundle key that readArguments uses for minDuration; it is set twice in the static block and
     * the later value is the one used.
     */
    public static String minDurationKey;
    public static String timeoutKey;

    static {
        timeoutKey = "timeoutDuration";
        minDurationKey = "atLeastDuration";
        // Replaces the literal names assigned just above, so readArguments looks up these decoded
        // keys.
        minDurationKey = StringDecoder.decode("", "");
        timeoutKey = StringDecoder.decode("", "");
        FACTORY = new Factory();
    }

    /**
     * Minimum wait in milliseconds before the check starts, so the dialog stays up at least this
     * long even when the check would finish at once.
     */
    public long minDuration = 2000L;
    /**
     * Upper bound in milliseconds on the check; when it runs out, the result is null and is
     * reported as false.
     */
    public long timeoutDuration = 6000L;

    /**
     * A blank url makes CheckUrlJob return false without starting the IO check.
     */
    public String url = "";

    /**
     * Gets the result when it is set; when it is null, the dialog dismisses itself instead.
     */
    public LoadCallback listener;

    /**
     * Called from the lifecycle scope's coroutine, which runs on the main thread.
     */
    public interface LoadCallback {
        /**
         * 加载回调
         *
         * @param success 加载是否成功。
         */
        void onResult(boolean success);
    }

    @Override
    public final EmptyContainerBinding createBinding(LayoutInflater inflater, ViewGroup root) {
        // Inflated without attaching to root, so the caller decides where the view goes.
        View view = inflater.inflate(R.layout.empty_container, root, false);
        if (view == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new EmptyContainerBinding((LinearLayout) view);
    }

    @Override
    public final void readArguments(Bundle bundle) {
        // A missing url key yields the empty string, which CheckUrlJob treats as blank.
        url = bundle.getString(StringDecoder.decode("", ""), "");
        // An absent key keeps the current field value, so the 2000 ms and 6000 ms defaults
        // survive.
        minDuration = bundle.getLong(minDurationKey, minDuration);
        timeoutDuration = bundle.getLong(timeoutKey, timeoutDuration);
    }

    @Override
    public final int getDialogWidth() {
        // The dialog is sized to its content rather than to a fixed width.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        // Launched in the lifecycle scope, so the job is cancelled when the fragment is destroyed,
        // and then neither the listener nor dismiss runs.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitEventJob(null));
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    public static final class Factory {

        public static AdLoadingDialog newInstance(String url) {
            // Uses the same values as the field defaults.
            return newInstanceWithDurations(url, 2000L, 6000L);
        }

        /**
         * A null duration leaves its key out of the bundle, so the bundle carries only the values
         * that were supplied.
         */
        public static AdLoadingDialog newInstanceWithDurations(String url, Long minDuration, Long timeoutDuration) {
            AdLoadingDialog dialog = new AdLoadingDialog();
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), url);
            if (minDuration != null) {
                bundle.putLong(StringDecoder.decode("", ""), minDuration);
            }
            if (timeoutDuration != null) {
                bundle.putLong(StringDecoder.decode("", ""), timeoutDuration);
            }
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * Waits at least minDuration, then checks the url with timeoutDuration as limit and
     * reports the result to the listener, or dismisses the dialog when there is none.
     */
    final class InitEventJob extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * Resume point of the state machine: 0 is the start, 1 is after the minimum delay, 2 is
         * after the bounded check.
         */
        public int label;

        public InitEventJob(Continuation<? super InitEventJob> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int state = this.label;
            Unit unit = null;
            resume: {
                // Resuming at 2 jumps straight to reporting with the check's result, while
                // resuming at 1 falls through to start the check.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            throw new IllegalStateException(StringDecoder.decode("", ""));
                        }
                        // Rethrows any failure carried in the resumed result, such as a
                        // cancellation, so nothing is reported in that case.
                        ResultKt.throwOnFailure(result);
                        break resume;
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    long minDelay = AdLoadingDialog.this.minDuration;
                    // The label is set before suspending, so the resume continues with the check.
                    this.label = 1;
                    if (DelayKt.delay(minDelay, this) == suspended) {
                        return suspended;
                    }
                }
                AdLoadingDialog dialog = AdLoadingDialog.this;
                long timeout = dialog.timeoutDuration;
                CheckUrlJob check = new CheckUrlJob(dialog, null);
                this.label = 2;
                // withTimeoutOrNull gives null if the check has not finished within timeout; for
                // example, a check taking 8000 ms against 6000 ms yields null.
                result = TimeoutKt.withTimeoutOrNull(timeout, check, this);
                if (result == suspended) {
                    return suspended;
                }
            }
            Boolean loaded = (Boolean) result;
            LoadCallback callback = AdLoadingDialog.this.listener;
            if (callback != null) {
                // areEqual turns both null (timeout) and FALSE into false, so only an explicit
                // TRUE counts as success.
                callback.onResult(Intrinsics.areEqual(loaded, Boolean.TRUE));
                unit = Unit.INSTANCE;
            }
            // unit stays null only when no listener was set; dismissAllowingStateLoss does not
            // throw if the state has already been saved.
            if (unit == null) {
                AdLoadingDialog.this.dismissAllowingStateLoss();
            }
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new InitEventJob((Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Each invocation builds a fresh instance starting at label 0 and runs it with Unit as
            // the first result.
            return ((InitEventJob) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        /**
         * Returns false for a missing or blank url, otherwise runs the check on the IO dispatcher.
         */
        final class CheckUrlJob extends SuspendLambda implements Function2<Object, Object, Object> {
            public int label;
            /**
             * Held so the url is read when the job runs, not when it is created.
             */
            public final AdLoadingDialog dialog;

            public CheckUrlJob(AdLoadingDialog dialog, Continuation<? super CheckUrlJob> completion) {
                super(2, (Continuation) completion);
                this.dialog = dialog;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                int state = this.label;
                if (state != 0) {
                    if (state != 1) {
                        throw new IllegalStateException(StringDecoder.decode("", ""));
                    }
                    ResultKt.throwOnFailure(result);
                } else {
                    ResultKt.throwOnFailure(result);
                    String key = dialog.url;
                    // The label is set before either branch, so a suspended withContext resumes in
                    // the state-1 path that returns its result.
                    this.label = 1;
                    // Whitespace-only urls count as blank and give FALSE at once.
                    if (key == null || StringsKt.isBlank(key)) {
                        result = Boolean.FALSE;
                    } else {
                        AdManager manager = AdManager.INSTANCE;
                        CoroutineDispatcher io = Dispatchers.getIO();
                        // AdStatusCheck runs on the IO dispatcher; its result is returned
                        // unchanged and is cast to Boolean by InitEventJob.
                        result = BuildersKt.withContext(io, new AdStatusCheck(manager, key, null), this);
                    }
                    if (result == suspended) {
                        return suspended;
                    }
                }
                return result;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new CheckUrlJob(dialog, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((CheckUrlJob) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }
}
