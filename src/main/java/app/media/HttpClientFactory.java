/*
 * Builds and returns a new OkHttp client each time invoke runs, with connect, read, write and
 * whole-call timeouts all set to eight seconds; INSTANCE is the shared zero-argument function that
 * PlaylistLoader hands to lazy initialisation.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class HttpClientFactory extends Lambda implements Function0 {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public HttpClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(8L, timeUnit);
        builder.readTimeout(8L, timeUnit);
        builder.writeTimeout(8L, timeUnit);
        builder.callTimeout(8L, timeUnit);
        return new OkHttpClient(builder);
    }
}
