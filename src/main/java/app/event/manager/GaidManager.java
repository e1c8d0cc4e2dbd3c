package app.event.manager;

import ig.f0_2;
import ig.o;

import ng.j;

import rg.g0_2;
import rg.t0_2;

import strings.Strings;

public final class GaidManager {

    // metadata of the delegated preference property
    public static final j<Object>[] properties;

    public static final GaidManagerCompanion companion;

    public static final GaidManager instance;

    public final wg.f_2 scope = g0_2.a(t0_2.b);

    static {
        j[] js = new j[1];
        o property = new o(GaidManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        f0_2.a.getClass();
        js[0] = property;
        properties = js;
        companion = new GaidManagerCompanion();
        instance = GaidManagerHolder.instance;
    }

    public static final class GaidManagerHolder {
        public static final GaidManager instance = new GaidManager();
    }

    public static final class GaidManagerCompanion {
    }
}
