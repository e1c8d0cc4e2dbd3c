package parser;

import ig.h0_2;

import ih.f0_2;
import ih.x_2;
import ih.z_2;

import kotlin.Lazy;

public final class M3u8Parser {

    public final Lazy client = h0_2.g(ClientFactory.instance);

    public static final String fetchText(M3u8Parser m3u8Parser, String str) {
        m3u8Parser.getClass();
        try {
            z_2.a_2 builder = new z_2.a_2();
            builder.i(str);
            z_2 request = builder.b();
            f0_2 body = ((x_2) m3u8Parser.client.getValue()).b(request).execute().y;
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
