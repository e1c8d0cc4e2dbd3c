package com.applovin.impl.mediation.d;

// Runnable chosen by kind: 0 hands the signals collected so far on (b_2.b_3).
public final class i implements Runnable {
    public final int kind;
    public final Object target;

    public i(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                b_2.b_3.a((b_2.b_3) target);
                break;
            default:
                break;
        }
    }
}
