package app.feedback;

import android.app.Application;

import app.auth.AuthState;
import app.network.HttpManager;
import app.util2.AppHelper;

import bg.d_2;

import cg.a_2;

import dg.e_2;
import dg.i;

import eh.j1_2;

import hg.p_2;

import org.json.JSONObject;

import rg.f0_2;

import strings.StringDecoder;

import xf.z_2;

@e_2(
        c = "com.download.center.goodtool.event.feedback.FeedbackManager$submit$1",
        f = "FeedbackManager.kt",
        l = {30},
        m = "invokeSuspend")
public final class SubmitFeedbackJob extends i implements p_2 {

    public int label;
    public final FeedbackManager manager;
    public final String content;

    public SubmitFeedbackJob(FeedbackManager manager, String content, d_2<? super SubmitFeedbackJob> $completion) {
        super(2, (d_2) $completion);
        this.manager = manager;
        this.content = content;
    }

    @Override
    public final d_2<z_2> create(Object value, d_2<?> completion) {
        return (d_2) (new SubmitFeedbackJob(this.manager, this.content, (d_2) completion));
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubmitFeedbackJob) (Object) this.create((f0_2) scope, (d_2) continuation)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object coroutine_suspended = a_2.n;
            switch (this.label) {
                case 0:
                    j1_2.e0(result);

                    String content = this.content;

                    JSONObject param = new JSONObject();
                    param.put(StringDecoder.decode("", ""), content);

                    Application application = AppHelper.application;
                    String url = android.support.v4.media.e_2.k(AppHelper.getStringOrDefault(StringDecoder.settingKey, StringDecoder.settingDefault))
                            .append(StringDecoder.decode("", "")).append(StringDecoder.hostSegment)
                            .append(StringDecoder.decode("", ""))
                            .append(System.currentTimeMillis()).toString();

                    String token = AuthState.current.token();

                    this.label = 1;
                    if (HttpManager.INSTANCE.post(url, param.toString(), token, this) == coroutine_suspended) {
                        return coroutine_suspended;
                    }
                    return z_2.a;

                case 1:
                    j1_2.e0(result);

                    return z_2.a;
                default:
                    throw new IllegalStateException(StringDecoder.decode("", ""));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
