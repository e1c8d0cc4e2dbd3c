package app.network;

import android.support.v4.media.h;

import eh.j1_2;

import ih.c0_2;
import ih.d0_2;
import ih.e0_2;
import ih.f0_2;
import ih.x_2;
import ih.z_2;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import outline.StringBuilderOutline;

import rg.f_2;
import rg.t0_2;

import strings.StringDecoder;

public final class HttpManager {
    public final x_2 client;
    public static final HttpManager INSTANCE;

    public HttpManager() {
        x_2.a_2 clientBuilder = new x_2.a_2();
        clientBuilder.a(30L, TimeUnit.SECONDS);
        clientBuilder.c(30L, TimeUnit.SECONDS);
        clientBuilder.d(30L, TimeUnit.SECONDS);
        clientBuilder.f = false;
        this.client = new x_2(clientBuilder);
    }

    public final Object post(String url, String jsonBody, String key, Continuation<? super Response> continuation) {
        PostContinuation postContinuation;
        // Reuses the continuation when resumed after suspension.
        label:
        {
            if ((continuation instanceof PostContinuation)) {
                if ((((PostContinuation) (postContinuation = (PostContinuation) continuation)).label & 0x80000000) != 0) {
                    postContinuation.label -= 0x80000000;
                    break label;
                }
            }
            postContinuation = new PostContinuation(continuation);
        }

        Object result = postContinuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (postContinuation.label) {
            case 0:
                j1_2.e0(result);
                if (!StringsKt.startsWith(url, StringDecoder.decode("", ""), false)) {
                    return new Response(0);
                }

                c0_2 requestBody = d0_2.a_2.a(jsonBody, null);

                z_2.a_2 requestBuilder = new z_2.a_2();
                requestBuilder.i(url);
                requestBuilder.a(StringDecoder.decode("", ""), key);
                requestBuilder.f(requestBody);

                z_2 request = requestBuilder.b();
                mh.e_2 call = this.client.b(request);

                try {
                    xg.c_2 dispatcher = t0_2.a;
                    PostExecutor coroutine = new PostExecutor(call, null);

                    postContinuation.label = 1;
                    result = f_2.g(coroutine, dispatcher, postContinuation);
                    if (result == suspended) {
                        return suspended;
                    }
                } catch (Throwable throwable) {
                    return new Response(0);
                }
                break;

            case 1:
                try {
                    j1_2.e0(result);
                } catch (Throwable throwable) {
                    return new Response(0);
                }
                break;

            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        try {
            e0_2 httpResponse = (e0_2) result;
            f0_2 responseBody = httpResponse.y;
            String body = responseBody != null ? responseBody.string() : null;
            return new Response(httpResponse.g(), body);
        } catch (Throwable throwable) {
            return new Response(0);
        }
    }

    static {
        INSTANCE = HttpManager.Holder.INSTANCE;
    }

    public static final class Holder {
        public static final HttpManager INSTANCE;

        public Holder() {
        }

        static {
            INSTANCE = new HttpManager();
        }
    }

    @DebugMetadata(c = "com.download.center.goodtool.event.util.HttpManager", f = "HttpManager.kt", l = {42}, m = "post")
    final class PostContinuation extends ContinuationImpl {
        public Object result;
        public int label;

        public PostContinuation(Continuation continuation) {
            super(continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            this.label |= 0x80000000;
            return HttpManager.this.post(null, null, null, this);
        }
    }

    public static final class Response {
        public final boolean success;
        public final String body;

        public Response(int i) {
            this(false, null);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            h.p(builder, this.success, "", "");
            return StringBuilderOutline.appendAndBuild(builder, this.body, ')');
        }

        public Response(boolean success, String body) {
            this.success = success;
            this.body = body;
        }

        public Response() {
            this(false, null);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Response)) {
                return false;
            }
            Response other = (Response) o;
            if (this.success != other.success) {
                return false;
            }
            if (!Intrinsics.areEqual(this.body, other.body)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = (this.success ? 1 : 0) * 31;
            return result + (this.body == null ? 0 : this.body.hashCode());
        }
    }
}
