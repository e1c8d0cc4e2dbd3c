package parser;

import kotlin.LazyKt;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.Lazy;

public final class M3u8Parser {

    public final Lazy client = LazyKt.lazy(ClientFactory.instance);

    public static final String fetchText(M3u8Parser m3u8Parser, String str) {
        m3u8Parser.getClass();
        try {
            Request.Builder builder = new Request.Builder();
            builder.url(str);
            Request request = builder.build();
            ResponseBody body = ((OkHttpClient) m3u8Parser.client.getValue()).newCall(request).execute().body();
            if (body != null) {
                String string = body.string();
                if (string != null) {
                    return string;
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}
