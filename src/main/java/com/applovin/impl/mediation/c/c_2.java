/*
 * Declares three static typed setting keys on top of d_2, two String and one Long, each built by
 * forwarding a decoded name and its class to the superclass.
 */
package com.applovin.impl.mediation.c;

import com.applovin.impl.sdk.config.d_2;
import strings.StringDecoder;

public class c_2<T> extends d_2<T> {

    public static final c_2<String> awp = new c_2<>(StringDecoder.decode("", ""), String.class);
    public static final c_2<Long> awq = new c_2<>(StringDecoder.decode("", ""), Long.class);
    public static final c_2<String> awr = new c_2<>(StringDecoder.decode("", ""), String.class);

    public c_2(String name, Class type) {
        super(name, type);
    }
}
