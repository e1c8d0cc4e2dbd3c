/*
 * Sends a JSON POST through one shared OkHttpClient, written as a hand-expanded Kotlin suspend
 * function, and wraps the outcome in Response. post rejects URLs lacking a decoded prefix and adds
 * a header carrying key. It then runs the blocking call in PostExecutor on Dispatchers.Default
 * through withContext. After a suspension, PostContinuation re-enters post with the stored result.
 * Rejected URLs, thrown request errors and unreadable responses all yield Response(0), which means
 * success false and a null body.
 */
package app.network;

import android.support.v4.media.BuildAndLogHelper;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import strings.StringDecoder;
import kotlin.ResultKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class HttpManager {
    public final OkHttpClient client;
    public static final HttpManager INSTANCE;

    /**
     * Connect, read and write timeouts are each 30 seconds. Connection retries are off, so a
     * failed connect ends as Response(0) instead of a silent second attempt.
     */
    public HttpManager() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(false);
        this.client = clientBuilder.build();
    }

    /**
     * Returns either COROUTINE_SUSPENDED or the finished Response. Label 0 is the first entry, and
     * label 1 is the resume after withContext. On resume, url, jsonBody and key are null, and only
     * the stored result is used.
     */
    public final Object post(String url, String jsonBody, String key, Continuation<? super Response> continuation) {
        PostContinuation postContinuation;
        // Reuses the continuation when resumed after suspension.
        label:
        {
            if ((continuation instanceof PostContinuation)) {
                // invokeSuspend sets the top bit to mark a resume. For example, label 1 becomes
                // 0x80000001, and subtracting MIN_VALUE restores 1.
                if (((postContinuation = (PostContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
                    postContinuation.label -= Integer.MIN_VALUE;
                    break label;
                }
            }
            postContinuation = new PostContinuation(continuation);
        }

        Object result = postContinuation.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (postContinuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The prefix test is case-sensitive because ignoreCase is false.
                if (!StringsKt.startsWith(url, StringDecoder.decode("", ""), false)) {
                    return new Response(0);
                }

                // A null media type means the body adds no Content-Type of its own.
                RequestBody requestBody = RequestBody.create(jsonBody, null);

                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.addHeader(StringDecoder.decode("", ""), key);
                requestBuilder.post(requestBody);

                Request request = requestBuilder.build();
                Call call = this.client.newCall(request);

                try {
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    PostExecutor coroutine = new PostExecutor(call, null);

                    // Label 1 must be set before withContext, so that a resume lands in case 1 and
                    // not in case 0.
                    postContinuation.label = 1;
                    result = BuildersKt.withContext(dispatcher, coroutine, postContinuation);
                    // If withContext finished without suspending, result already holds the
                    // okhttp3.Response. Execution falls through to the reading step below.
                    if (result == suspended) {
                        return suspended;
                    }
                } catch (Throwable throwable) {
                    return new Response(0);
                }
                break;

            case 1:
                try {
                    // This rethrows any error carried in the resumed result, such as one from
                    // call.execute, and maps it to a failed Response.
                    ResultKt.throwOnFailure(result);
                } catch (Throwable throwable) {
                    return new Response(0);
                }
                break;

            default:
                // Any label other than 0 or 1 means the continuation was reused wrongly.
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        try {
            okhttp3.Response httpResponse = (okhttp3.Response) result;
            ResponseBody responseBody = httpResponse.body();
            // isSuccessful covers only 2xx codes. A non-2xx reply still returns its body with
            // success false, and a missing body gives a null body.
            String body = responseBody != null ? responseBody.string() : null;
            return new Response(httpResponse.isSuccessful(), body);
        } catch (Throwable throwable) {
            return new Response(0);
        }
    }

    static {
        // Reads the instance from Holder, which builds it when Holder is first initialized.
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
            // The top bit tells post to reuse this continuation rather than wrap it in a new one.
            this.label |= Integer.MIN_VALUE;
            return HttpManager.this.post(null, null, null, this);
        }
    }

    public static final class Response {
        public final boolean success;
        public final String body;

        /**
         * The int argument is ignored; the result matches the no-argument constructor.
         */
        public Response(int i) {
            this(false, null);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            BuildAndLogHelper.appendWithSuffix(builder, this.success, "", "");
            return builder.append(this.body).append(')').toString();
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
            // areEqual compares the bodies and treats two nulls as equal.
            if (!Intrinsics.areEqual(this.body, other.body)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // success true with a null body hashes to 31; false with a null body hashes to 0.
            int result = (this.success ? 1 : 0) * 31;
            return result + (this.body == null ? 0 : this.body.hashCode());
        }
    }
}
