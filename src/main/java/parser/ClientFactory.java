package parser;

import ih.x_2;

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
        x_2.a_2 builder = new x_2.a_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.d(15L, unit);
        builder.c(15L, unit);
        builder.a(15L, unit);
        builder.b(15L, unit);
        return new x_2(builder);
    }
}
