package app.media;

import ig.m_2;

import ih.x_2;

import java.util.concurrent.TimeUnit;

public final class HttpClientFactoryAlt extends m_2 implements hg.a_2 {
    public static final HttpClientFactoryAlt INSTANCE = new HttpClientFactoryAlt();

    public HttpClientFactoryAlt() {
        super(0);
    }

    @Override
    public final Object invoke() {
        x_2.a_2 builder = new x_2.a_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.d(8L, timeUnit);
        builder.c(8L, timeUnit);
        builder.a(8L, timeUnit);
        builder.b(8L, timeUnit);
        return new x_2(builder);
    }
}
