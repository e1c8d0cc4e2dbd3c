/*
 * Builds a new OkHttpClient on each invoke, with 15-second connect, read and write timeouts;
 * M3u8Parser uses it as the lazy initializer for its client.
 */
package parser;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClientFactory extends Lambda implements Function0 {

    public static final ClientFactory instance = new ClientFactory();

    public ClientFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(15L, unit);
        builder.readTimeout(15L, unit);
        builder.writeTimeout(15L, unit);
        // The call timeout caps the whole request, so a slow body download also fails after 15
        // seconds in total.
        builder.callTimeout(15L, unit);
        return new OkHttpClient(builder);
    }
}
