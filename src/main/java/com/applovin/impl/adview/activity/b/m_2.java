package com.applovin.impl.adview.activity.b;

/**
 * Runnable that calls one of {@link e_2}'s static helpers, picked by {@link #n}.
 */
public final class m_2
        implements Runnable {

    // ============ Fields ============

    public final int n;
    public final e_2 t;

    // ============ Constructors ============

    public m_2(e_2 owner, int n) {
        this.n = n;
        this.t = owner;
    }

    // ============ Implementation ============

    @Override
    public final void run() {
        switch (n) {
            case 0 -> e_2.n(t);
            default -> e_2.j(t);
        }
    }
}
