package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;

// Merged click listener of the app's screens; each kind is one screen's click.
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // closes the full-screen native ad
                ((NativeInterstitialActivity) target).finish();
                return;
            default:
                throw new IllegalStateException("unknown click kind " + kind);
        }
    }
}
