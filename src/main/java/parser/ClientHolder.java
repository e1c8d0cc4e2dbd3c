/*
 * Lazily creates one RemoteParser per holder on first read of client.
 */
package parser;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class ClientHolder {

    public final Lazy client = LazyKt.lazy(HttpWrapperFactory.instance);
}
