/*
 * Downloads a url's body as text with an OkHttpClient that each parser instance builds on first
 * use.
 */
package parser;

import kotlin.LazyKt;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.Lazy;

public final class M3u8Parser {

    public final Lazy client = LazyKt.lazy(ClientFactory.instance);

    /**
     * Performs a blocking GET and does not check the response status, so any body is returned. A
     * null body or any exception gives "", which callers parse as an empty playlist.
     */
    public static final String fetchText(M3u8Parser parser, String url) {
        parser.getClass();
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            Request request = builder.build();
            ResponseBody body = ((OkHttpClient) parser.client.getValue()).newCall(request).execute().body();
            if (body != null) {
                String text = body.string();
                if (text != null) {
                    return text;
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}
