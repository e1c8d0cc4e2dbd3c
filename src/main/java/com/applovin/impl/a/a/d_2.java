/*
 * Runnable that carries a case number and up to five arguments, casting them when run for the call
 * that case needs. Case 0 passes a frame, a view, a tree observer and a layout listener to a_2.g.
 * Every other number reports an SDK error with four strings.
 */
package com.applovin.impl.a.a;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.vungle.ads.internal.protos.Sdk$SDKError;

import reporting.ErrorReporter;

// Runnable that routes to the task selected by n.
public final class d_2 implements Runnable {

    public final int n;
    public final Object t;
    public final Object u;
    public final Object v;
    public final Object w;
    public final Object x;

    /**
     * The arguments are kept as Object so that one class can back both calls, and their types are
     * checked only by the casts in run().
     */
    public d_2(Object target, Object arg1, Object arg2, Object arg3, Object arg4, int type) {
        this.n = type;
        this.t = target;
        this.u = arg1;
        this.v = arg2;
        this.w = arg3;
        this.x = arg4;
    }

    @Override
    public final void run() {
        switch (this.n) {
            case 0:
                // Case 0 expects a frame, a view, an observer and a listener in u through x, in
                // that order.
                a_2.g((a_2) this.t, (FrameLayout) this.u, (View) this.v, (ViewTreeObserver) this.w, (ViewTreeObserver.OnGlobalLayoutListener) this.x);
                return;
            default:
                // Any case other than 0 treats u through x as strings; passing other types throws
                // ClassCastException here.
                ErrorReporter.report((Sdk$SDKError.b_2) this.t, (String) this.u, (String) this.v, (String) this.w, (String) this.x);
                return;
        }
    }
}
