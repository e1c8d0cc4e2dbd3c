package app.config2;

import ig.q_2;

import ng.j;

import rg.g0_2;
import rg.t0_2;

import strings.StringDecoder;

import wg.f_2;

public final class DynamicConfigManager {

    public static final j<Object>[] delegatedProperties;

    public static final DynamicConfigManager instance;

    public static final ValueCache cache;

    public static final f_2 scope;

    static {
        j[] properties = new j[1];
        properties[0] = new q_2(DynamicConfigManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        delegatedProperties = properties;
        instance = new DynamicConfigManager();
        cache = new ValueCache();
        scope = g0_2.a(t0_2.b);
    }

}
