/*
 * Builds, once at construction, a table of r_2 instances keyed 0 to 4 and an array of the keys it
 * ends up holding. Keys 0 to 3 come from classes loaded by name, so any of them may be absent; key
 * 4 is built directly from the two factories and is always present. The Context constructor wraps
 * the context in a new data source factory and delegates to the two-argument constructor.
 */
package com.applovin.exoplayer2.h;

import android.content.Context;
import android.util.SparseArray;

import strings.Strings;

public final class f_2 implements r_2 {
    private final com.applovin.exoplayer2.k.i.a_2 Lc;
    private final SparseArray<r_2> Ld;
    private final int[] Le;
    private long Lf;
    private long Lg;
    private long Lh;
    private float Li;
    private float Lj;

    public f_2(Context context, com.applovin.exoplayer2.e.l extractorsFactory) {
        this(new com.applovin.exoplayer2.k.o.a_2(context), extractorsFactory);
    }

    /**
     * Each reflective load sits in its own try, so a missing class, a wrong type, a missing
     * constructor or a throwing constructor only leaves that one key out while the others still
     * load.
     */
    private static SparseArray<r_2> a(com.applovin.exoplayer2.k.i.a_2 dataSourceFactory, com.applovin.exoplayer2.e.l extractorsFactory) {
        SparseArray<r_2> factories = new SparseArray<>();
        // Optional factories are loaded reflectively and skipped when missing.
        try {
            factories.put(0,
                    (r_2) Class.forName(Strings.decode("",
                    "")).asSubclass(r_2.class)
                    .getConstructor(com.applovin.exoplayer2.k.i.a_2.class).newInstance(dataSourceFactory));
        } catch (Exception e) {}
        try {
            factories.put(1,
                    (r_2) Class.forName(Strings.decode("",
                    "")).asSubclass(r_2.class)
                    .getConstructor(com.applovin.exoplayer2.k.i.a_2.class).newInstance(dataSourceFactory));
        } catch (Exception e) {}
        try {
            factories.put(2,
                    (r_2) Class.forName(Strings.decode("",
                    "")).asSubclass(r_2.class)
                    .getConstructor(com.applovin.exoplayer2.k.i.a_2.class).newInstance(dataSourceFactory));
        } catch (Exception e) {}
        // Unlike keys 0 to 2, this class is created through its no-argument constructor, so it
        // never receives the data source factory.
        try {
            factories.put(3,
                    (r_2) Class.forName(Strings.decode("",
                    "")).asSubclass(r_2.class).getConstructor().newInstance());
        } catch (Exception e) {}
        // Put without a try, so the table always holds at least this entry.
        factories.put(4, new u_2.a_2(dataSourceFactory, extractorsFactory));
        return factories;
    }

    public f_2(com.applovin.exoplayer2.k.i.a_2 dataSourceFactory, com.applovin.exoplayer2.e.l extractorsFactory) {
        Lc = dataSourceFactory;
        Ld = a(dataSourceFactory, extractorsFactory);
        // SparseArray keeps its keys in ascending order, so Le lists the loaded keys ascending;
        // for example, if keys 0 and 3 fail to load, Ld has three entries and Le is {1, 2, 4}.
        Le = new int[Ld.size()];
        for (int i = 0; i < Ld.size(); i++) {
            Le[i] = Ld.keyAt(i);
        }
        // Lf to Lh start at Long.MIN_VALUE plus one, and Li and Lj start at negative
        // Float.MAX_VALUE; nothing shown here changes them.
        Lf = -9223372036854775807L;
        Lg = -9223372036854775807L;
        Lh = -9223372036854775807L;
        Li = -3.4028235E38F;
        Lj = -3.4028235E38F;
    }
}
