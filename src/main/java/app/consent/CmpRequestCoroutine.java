/*
 * Runs one consent-information update as a suspend lambda. It shows a loading state, logs a start
 * event, asks the UMP SDK for fresh consent information and suspends until a ConsentTimeoutLogger
 * resumes it. Both callbacks passed to requestConsentInfoUpdate are handed that logger, which logs
 * the elapsed time and resumes the continuation. After resumption, or when the result arrives
 * without suspending, the loading state is hidden and onDone runs. In debug mode a hashed device
 * id is registered as a test device with a forced debug geography.
 */
package app.consent;

import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;

import com.applovin.exoplayer2.callback.b0_2;
import com.applovin.exoplayer2.h.l0_2;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.event.Analytics;
import app.event.Event;
import strings.Strings;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

@DebugMetadata(c = "com.download.center.goodtool.util.CMPHandler$startRequest$1", f = "CMPHandler.kt", l = {44}, m = "invokeSuspend")
public final class CmpRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // State-machine position: 0 before the request starts and 1 once it has suspended waiting for
    // the consent callback. Any other value is rejected.
    public int label;
    public final CmpHandler.CmpCallback handler;
    public final CmpHandler cmp;
    public final ComponentActivity activity;
    public final boolean debug;
    public final Runnable onDone;

    // Arity 2 matches the (scope, continuation) call made through invoke.
    public CmpRequestCoroutine(CmpHandler.CmpCallback callback, CmpHandler cmpHandler, ComponentActivity componentActivity, boolean debug, Runnable runnable, Continuation<? super CmpRequestCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.handler = callback;
        this.cmp = cmpHandler;
        this.activity = componentActivity;
        this.debug = debug;
        this.onDone = runnable;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance from the same captured values, so each launch runs its own state
        // machine from label 0.
        return (Continuation<Unit>) (Continuation) new CmpRequestCoroutine(this.handler, this.cmp, this.activity, this.debug, this.onDone, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CmpRequestCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int label = this.label;
            if (label == 0) {
                // Rethrows if the coroutine was started with a failure result.
                ResultKt.throwOnFailure(result);
                ((l0_2) this.handler).setLoadingVisible(true);
                CmpHandler cmpHandler = this.cmp;
                ComponentActivity componentActivity = this.activity;
                boolean debug = this.debug;
                // Set before suspending so that resumption enters the label 1 branch instead of
                // starting the request again.
                this.label = 1;
                // Wraps the intercepted continuation so that resuming goes through this
                // coroutine's dispatcher. Cancellability must be set up before the continuation is
                // handed to the logger.
                CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(this), 1);
                cancellableContinuation.initCancellability();
                Event event = CmpHandler.newEvent(Strings.decode("", ""));
                Analytics.send(event);
                // Start time from which the logger computes the request duration.
                long currentTimeMillis = System.currentTimeMillis();
                final ConsentTimeoutLogger consentTimeoutLogger = new ConsentTimeoutLogger(cmpHandler, currentTimeMillis, cancellableContinuation);
                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                ConsentDebugSettings consentDebugSettings = null;
                if (debug) {
                    String deviceId = Settings.Secure.getString(componentActivity.getContentResolver(), Strings.decode("", ""));
                    // A fixed id replaces the secure setting when that setting is missing or the
                    // device name matches a prefix.
                    if (deviceId == null || StringsKt.startsWith(Build.DEVICE, Strings.decode("", ""), false)) {
                        deviceId = Strings.decode("", "");
                    }
                    MessageDigest instance = MessageDigest.getInstance(Strings.decode("", ""));
                    instance.update(deviceId.getBytes(Charsets.UTF_8));
                    Locale locale = Locale.US;
                    String formatPattern = Strings.decode("", "");
                    // Signum 1 makes the digest read as a non-negative number whatever its top
                    // bit, before it is formatted into the hashed test-device id.
                    Object[] formatArgs = {new BigInteger(1, instance.digest())};
                    String hashedId = String.format(locale, formatPattern, Arrays.copyOf(formatArgs, 1));
                    consentDebugSettings = new ConsentDebugSettings.Builder(componentActivity).setDebugGeography(1).addTestDeviceHashedId(hashedId).build();
                }
                // Debug settings stay null when debug is false, so a normal request is built.
                ConsentRequestParameters parameters = builder.setConsentDebugSettings(consentDebugSettings).build();
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(componentActivity);
                // Stored on the handler so that ConsentDismissListener can later check
                // canRequestAds.
                cmpHandler.consentInfo = consentInformation;
                if (consentInformation != null) {
                    consentInformation.requestConsentInfoUpdate(componentActivity, parameters, new com.applovin.exoplayer2.a.q_2(cmpHandler, componentActivity, consentTimeoutLogger), new b0_2(6, cmpHandler, consentTimeoutLogger));
                }
                // Returns COROUTINE_SUSPENDED unless the logger already resumed the continuation
                // synchronously; in that case execution falls through to the finishing steps.
                Object outcome = cancellableContinuation.getResult();
                if (outcome == suspended) {
                    DebugProbesKt.probeCoroutineSuspended(this);
                }
                if ((outcome != suspended ? Unit.INSTANCE : outcome) == suspended) {
                    return suspended;
                }
            } else if (label != 1) {
                // Reached only if label is neither 0 nor 1.
                throw new IllegalStateException(Strings.decode("", ""));
            } else {
                // The resumed path, after ConsentTimeoutLogger has completed the continuation.
                ResultKt.throwOnFailure(result);
            }
            ((l0_2) this.handler).setLoadingVisible(false);
            this.onDone.run();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable from the analytics, digest or UMP calls reaches the coroutine
            // machinery as it was thrown.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from MessageDigest) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
