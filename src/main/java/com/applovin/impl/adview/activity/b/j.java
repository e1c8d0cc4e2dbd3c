package com.applovin.impl.adview.activity.b;

// Runs one of the video presenter's deferred steps, chosen by kind: kind 2 restarts the skip timing once the
// skip button shows.
public final class j implements Runnable {
    public final int kind;
    public final Object target;

    public j(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                g_2.n((g_2) this.target);
                return;
        }
    }
}
