/*
 * Sends one feedback text to a server as the state machine of a Kotlin suspend lambda. It wraps
 * the text in a JSON object and builds the request URL from a stored setting, fixed path segments
 * and a millisecond timestamp. It then posts the JSON with a device payload through HttpManager.
 * The label field records how far the machine has got, so a resumed call only checks the result.
 */
package app.feedback;

import android.app.Application;

import app.event.manager.DeviceInfo2;
import app.network.HttpManager;
import app.util2.AppHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import strings.StringDecoder;


@DebugMetadata(
        c = "com.download.center.goodtool.event.feedback.FeedbackManager$submit$1",
        f = "FeedbackManager.kt",
        l = {30},
        m = "invokeSuspend")
public final class SubmitFeedbackJob extends SuspendLambda implements Function2<Object, Object, Object> {

    // 0 before the post is issued and 1 after it; any other value lands in the default branch and
    // throws IllegalStateException.
    public int label;
    public final FeedbackManager manager;
    public final String content;

    public SubmitFeedbackJob(FeedbackManager manager, String content, Continuation<? super SubmitFeedbackJob> $completion) {
        super(2, (Continuation) $completion);
        this.manager = manager;
        this.content = content;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the captured manager and text into a new instance, so each launch starts again at
        // label 0.
        return (Continuation) (new SubmitFeedbackJob(this.manager, this.content, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubmitFeedbackJob) (Object) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);

                    String content = this.content;

                    JSONObject param = new JSONObject();
                    param.put(StringDecoder.decode("", ""), content);

                    Application application = AppHelper.application;
                    // The base comes from a stored setting, or its default when the setting is
                    // absent; the current time in milliseconds is appended last, so the URL
                    // differs on each call.
                    String url = android.support.v4.media.BuilderHelper.newBuilder(AppHelper.getStringOrDefault(StringDecoder.settingKey, StringDecoder.settingDefault))
                            .append(StringDecoder.decode("", "")).append(StringDecoder.hostSegment)
                            .append(StringDecoder.decode("", ""))
                            .append(System.currentTimeMillis()).toString();

                    String token = DeviceInfo2.instance.buildPayload();

                    // The label is set before the post so that, if post suspends and later resumes
                    // this job, the switch enters case 1 and only checks the result.
                    this.label = 1;
                    if (HttpManager.INSTANCE.post(url, param.toString(), token, this) == coroutine_suspended) {
                        return coroutine_suspended;
                    }
                    return Unit.INSTANCE;

                case 1:
                    ResultKt.throwOnFailure(result);

                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException(StringDecoder.decode("", ""));
            }
        } catch (Throwable thrown) {
            // A failure at any step, including the JSON calls, reaches the caller as the same
            // Throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
