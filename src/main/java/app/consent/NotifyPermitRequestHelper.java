/*
 * Asks for a runtime permission through the AndroidX activity-result APIs and, if a denial leaves
 * no rationale to show, opens a settings screen and reports the permission state on return. When
 * the constructor gets a caller that is also a LifecycleOwner, it starts AwaitCreatedRegister,
 * which calls registerLaunchers once the owner is CREATED to fill the two launcher fields.
 * requestNotifyPermission is a suspending state machine. It launches the permission request and
 * suspends until a PermissionResultHandler, stored in permissionCallback, resumes it. It may then
 * launch the settings intent and suspend until a SettingsResultHandler, stored in
 * settingsCallback, resumes it.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.applovin.exoplayer2.h.l0_2;

import strings.StringDecoder;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.ResultKt;

public final class NotifyPermitRequestHelper {
    /**
     * Message of the Throwable thrown when requestNotifyPermission runs before permissionLauncher
     * is registered; filled at class load.
     */
    public static String launcherMissingMessage = "";

    static {
        launcherMissingMessage = StringDecoder.decode("", "");
    }

    /**
     * Holds a PermissionResultHandler while a permission request awaits its result; cleared at the
     * start of each request and by the handler once it runs.
     */
    public Function1<? super Boolean, Unit> permissionCallback;
    /**
     * Holds a SettingsResultHandler while the settings screen is open; cleared at the start of
     * each request.
     */
    public Function1<? super ActivityResult, Unit> settingsCallback;
    /**
     * Both launchers stay null until registerLaunchers runs; requestNotifyPermission throws while
     * permissionLauncher is null.
     */
    public ActivityResultLauncher<String> permissionLauncher;
    public ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * With no caller nothing is registered, so the launchers stay null unless registerLaunchers is
     * called directly.
     */
    public NotifyPermitRequestHelper() {
        this(null);
    }

    public NotifyPermitRequestHelper(ActivityResultCaller register) {
        ActivityResultCaller owner;
        // A caller that is not a LifecycleOwner has no scope to wait in, so registration is
        // skipped.
        if (register instanceof LifecycleOwner) {
            owner = register;
        } else {
            owner = null;
        }
        if (owner != null) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) owner);
            if (lifecycleScope != null) {
                // Registers the launchers once the owner has reached CREATED
                BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AwaitCreatedRegister(owner, this, register, null));
            }
        }
    }

    /**
     * Registers both contracts on the caller, or leaves both launchers null when the caller is
     * null. AndroidX allows registration only before the caller is STARTED, which the wait for
     * CREATED arranges.
     */
    public static final void registerLaunchers(NotifyPermitRequestHelper notifyPermitRequestHelper, ActivityResultCaller activityResultCaller) {
        ActivityResultLauncher registerForActivityResult;
        if (activityResultCaller != null) {
            registerForActivityResult = activityResultCaller.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new androidx.constraintlayout.core.state.ScreenResultCallback(notifyPermitRequestHelper, 8));
        } else {
            registerForActivityResult = null;
        }
        notifyPermitRequestHelper.permissionLauncher = registerForActivityResult;
        notifyPermitRequestHelper.settingsLauncher = activityResultCaller != null ? activityResultCaller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new l0_2(notifyPermitRequestHelper, 14)) : null;
    }

    /**
     * Returns null below API 33, otherwise whether the permission is granted.
     */
    public static Boolean isNotifyPermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return null;
        }
        return ContextCompat.checkSelfPermission(context, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Registers a fresh launcher on every call and launches it at once, so the caller must not yet
     * be STARTED or registration throws.
     */
    public static final void requestPermissionDirect(ActivityResultCaller activityResultCaller, PermissionCallback permissionCallback) {
        ActivityResultLauncher<String> registerForActivityResult = activityResultCaller.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new androidx.core.view.inputmethod.SharedCallback(permissionCallback, 9));
        registerForActivityResult.launch(StringDecoder.decode("", ""));
    }

    /**
     * Suspends until the answer is known and returns it, or TRUE at once below API 33. The
     * runnable runs right after the settings intent is launched.
     */
    public final Object requestNotifyPermission(ComponentActivity componentActivity, Runnable runnable, Continuation continuation) {
        try {
            Activity activity = componentActivity;
            RequestNotifyPermissionState requestNotifyPermissionState;
            // A set high bit on the label marks a resumed call that reuses its frame
            resume:
            {
                if (continuation instanceof RequestNotifyPermissionState) {
                    requestNotifyPermissionState = (RequestNotifyPermissionState) continuation;
                    int pendingLabel = requestNotifyPermissionState.label;
                    if ((pendingLabel & Integer.MIN_VALUE) != 0) {
                        // Strip the marker so the label again holds the resume point, 1 or 2.
                        requestNotifyPermissionState.label = pendingLabel - Integer.MIN_VALUE;
                        break resume;
                    }
                }
                // A first call gets a new frame that wraps the caller's continuation.
                requestNotifyPermissionState = new RequestNotifyPermissionState(this, continuation);
            }
            Object result = requestNotifyPermissionState.result;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = requestNotifyPermissionState.label;
            NotifyPermitRequestHelper notifyPermitRequestHelper;
            boolean shouldShowRationale;
            // Label 2: the settings result is the final answer and is returned as is.
            if (label != 0) {
                if (label != 1) {
                    if (label != 2) {
                        throw new IllegalStateException(StringDecoder.decode("", ""));
                    }
                    ResultKt.throwOnFailure(result);
                    return (Boolean) result;
                }
                // Label 1: restore the locals saved before the first suspension; on resume,
                // activity and runnable arrive as null and must come from the frame.
                shouldShowRationale = requestNotifyPermissionState.shouldShowRationale;
                runnable = requestNotifyPermissionState.runnable;
                activity = requestNotifyPermissionState.activity;
                notifyPermitRequestHelper = requestNotifyPermissionState.helper;
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                if (this.permissionLauncher == null) {
                    throw new Throwable(launcherMissingMessage);
                }
                // Below API 33 there is no runtime request and the answer is TRUE.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    return Boolean.TRUE;
                }
                // Drop any handlers left from an earlier request before installing new ones.
                this.permissionCallback = null;
                this.settingsCallback = null;
                // Holds the negation of the platform answer, read before the request: true when no
                // rationale would be shown yet.
                shouldShowRationale = !ActivityCompat.shouldShowRequestPermissionRationale(componentActivity, StringDecoder.decode("", ""));
                requestNotifyPermissionState.helper = this;
                requestNotifyPermissionState.activity = componentActivity;
                requestNotifyPermissionState.runnable = runnable;
                requestNotifyPermissionState.shouldShowRationale = shouldShowRationale;
                // The label is set to 1 only after the locals are saved, so a resume lands after
                // the permission request with everything it needs.
                requestNotifyPermissionState.label = 1;
                // Resume mode 1 is cancellable; initCancellability ties the wait to the caller's
                // Job, so cancelling the caller cancels the wait.
                CancellableContinuationImpl permissionContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(requestNotifyPermissionState), 1);
                permissionContinuation.initCancellability();
                this.permissionCallback = new PermissionResultHandler(this, permissionContinuation);
                ActivityResultLauncher<String> activityResultLauncher = this.permissionLauncher;
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(StringDecoder.decode("", ""));
                }
                // Returns COROUTINE_SUSPENDED unless the handler already resumed it synchronously,
                // in which case the Boolean comes back directly.
                result = permissionContinuation.getResult();
                if (result == suspended) {
                    DebugProbesKt.probeCoroutineSuspended(requestNotifyPermissionState);
                }
                if (result == suspended) {
                    return suspended;
                }
                // Set so the direct and resumed paths reach the settings step through the same
                // local.
                notifyPermitRequestHelper = this;
            }
            Boolean granted = (Boolean) result;
            // A null or FALSE result counts as not granted.
            if (Intrinsics.areEqual(granted, Boolean.TRUE)) {
                return granted;
            }
            String permission = StringDecoder.decode("", "");
            // Only go on when the request was denied and no rationale is shown now or before
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) || !shouldShowRationale) {
                return granted;
            }
            // After label 2 only the result is needed, so the saved references are released before
            // suspending again.
            requestNotifyPermissionState.helper = null;
            requestNotifyPermissionState.activity = null;
            requestNotifyPermissionState.runnable = null;
            requestNotifyPermissionState.label = 2;
            CancellableContinuationImpl settingsContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(requestNotifyPermissionState), 1);
            settingsContinuation.initCancellability();
            // The handler rereads the permission state from this activity when the settings screen
            // returns.
            notifyPermitRequestHelper.settingsCallback = new SettingsResultHandler(notifyPermitRequestHelper, settingsContinuation, activity);
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode("", ""));
            ActivityResultLauncher<Intent> settingsLauncher = notifyPermitRequestHelper.settingsLauncher;
            if (settingsLauncher != null) {
                settingsLauncher.launch(intent);
            }
            // Runs after the settings launch, whether or not settingsLauncher was set.
            runnable.run();
            result = settingsContinuation.getResult();
            if (result == suspended) {
                DebugProbesKt.probeCoroutineSuspended(requestNotifyPermissionState);
            }
            if (result == suspended) {
                return suspended;
            }
            return (Boolean) result;
        } catch (Throwable thrown) {
            // Checked and unchecked failures alike propagate unchanged; sneakyThrow never returns
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
