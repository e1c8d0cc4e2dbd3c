/*
 * A suspend block launched by FcmTokenManager.uploadToken that posts the token to a server and
 * then releases the manager's uploading flag. Label 0 builds the request address with buildToken
 * and a body from DeviceInfo2 with the token, then calls HttpManager.post, which may suspend.
 * Label 1 resumes with the post's result. A response marked as a success writes a preference. A
 * thrown or failed post ends with a log and the flag reset.
 */
package app.event.manager;






import prefs.PrefValue;

import strings.Strings;

import app.network.HttpManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;


@DebugMetadata(c = "com.download.center.goodtool.event.manager.FcmTokenManager$uploadToken$1",
        f = "FcmTokenManager.kt",
        l = 58, m = "invokeSuspend")
public final class UploadTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final KProperty<Object>[] properties;
    /**
     * 0 means not started and 1 means waiting on post; any other value throws.
     */
    public int label;
    public final FcmTokenManager manager;
    public final String token;

    static {
        KProperty[] js = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(FcmTokenManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        js[0] = property;
        properties = js;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        // Carries the manager and token into a fresh instance that starts at label 0.
        UploadTokenCoroutine coroutine = new UploadTokenCoroutine(manager, token, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UploadTokenCoroutine) (Object) create(p1, (Continuation) p2)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int label = this.label;

        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(Strings.decode("", ""));
            }

            // resumed after the upload request
            try {
                // On resume the result holds either the response or a failure; a failure is
                // rethrown here and caught so the flag is still cleared.
                ResultKt.throwOnFailure($result);
            } catch (final Exception e) {
                android.support.v4.media.BuilderHelper.logDebug("", "", "", "", "", "", "", "");
                // Without this reset, every later uploadToken call would see an upload in flight
                // and skip.
                manager.uploading.set(false);
                return Unit.INSTANCE;
            }
        } else {
            ResultKt.throwOnFailure($result);
            try {
                Strings.decode("", "");
                Strings.decode("", "");
                FcmTokenManager.buildToken(manager);
                Strings.decode("", "");
                HttpManager client = HttpManager.INSTANCE;
                // This string, which ends in the current milliseconds, is the address passed to
                // post.
                String builtToken = FcmTokenManager.buildToken(manager);
                DeviceInfo2.Companion.getClass();
                String body = DeviceInfo2.instance.buildPayloadWith(token);
                // Set before post so that a resume enters the label 1 branch and reads the
                // response.
                this.label = 1;
                // This coroutine is passed as the continuation; a direct return skips suspension
                // and falls through to the response check.
                $result = client.post(builtToken, "", body, this);

                if ($result == coroutineSuspended) {
                    return coroutineSuspended;
                }
            } catch (final Exception e) {
                android.support.v4.media.BuilderHelper.logDebug("", "", "", "", "", "", "", "");
                // A failure before or during the call still frees the flag.
                manager.uploading.set(false);
                return Unit.INSTANCE;
            }
        }

        try {
            // A result that is not a Response throws on the cast; that is caught, so the reset
            // below still runs.
            if (((HttpManager.Response) $result).success) {
                PrefValue prefValue = new PrefValue<>(Strings.decode("", ""), "");
                KProperty<Object> property = properties[0];
                prefValue.set("");
            }
        } catch (final Exception e) {
            // a failed save still ends the upload below
        }

        android.support.v4.media.BuilderHelper.logDebug("", "", "", "", "", "", "", "");
        // Reached after either a successful or an unsuccessful response.
        manager.uploading.set(false);
        return Unit.INSTANCE;
    }

    public UploadTokenCoroutine(final FcmTokenManager manager, final String token, final Continuation<? super UploadTokenCoroutine> completion) {
        // Arity 2 matches invoke, which takes the scope value and the completion.
        super(2, (Continuation) completion);
        this.manager = manager;
        this.token = token;
    }
}
