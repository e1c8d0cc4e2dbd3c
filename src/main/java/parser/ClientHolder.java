package parser;

import ig.h0_2;

import kotlin.Lazy;

public final class ClientHolder {

    public final Lazy client = h0_2.g(HttpWrapperFactory.instance);
}
