package com.applovin.impl.adview.activity.b;

// Runs one of the video presenter's deferred steps, chosen by kind: kind 3 shows the skip button.
public final class k implements Runnable {
    public final int kind;
    public final Object target;

    public k(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                g_2.j((g_2) this.target);
                return;
        }
    }
}
