/*
 * Creates a new RemoteParser with argument 0 on each invoke; ClientHolder uses it as the lazy
 * initializer for its client field.
 */
package parser;

import app.video.parser.RemoteParser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HttpWrapperFactory extends Lambda implements Function0 {

    public static final HttpWrapperFactory instance = new HttpWrapperFactory();

    public HttpWrapperFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new RemoteParser(0);
    }
}
