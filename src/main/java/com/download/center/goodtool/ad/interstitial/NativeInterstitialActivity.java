/*
 * Displays a queued native ad view full screen. IntentLauncher.start puts the ad and its callback
 * into the shared InterstitialRegistry and then launches this activity. onCreate takes the ad off
 * the queue, moves its view into the container and reports shown or failed through the stored
 * callback. The registry is the only link between launcher and activity, so the ad must be queued
 * before the activity is created; onDestroy clears the callback afterwards.
 */
package com.download.center.goodtool.ad.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.task.AdResult;

import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.download.center.goodtool.R;

import adcallback.AdCallbackBase;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import ad.error.AdErrorCode;

import adstate.InterstitialRegistry;

public final class NativeInterstitialActivity extends AppCompatActivity {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_interstitial_native);

        FrameLayout frameL = findViewById(R.id.nativeInterstitialActivityContainer);
        // poll removes the ad, so each queued ad is taken by at most one onCreate; an empty queue
        // gives null and the screen closes after reporting failure.
        AdResult ad = InterstitialRegistry.INSTANCE.pending.poll();
        if (ad == null) {
            AdCallbackBase adCallbackBase = InterstitialRegistry.INSTANCE.callback;
            if (adCallbackBase != null) {
                adCallbackBase.onAdFailed(AdErrorCode.NO_PENDING_AD);
            }
            finish();
            return;
        }
        ViewParent parent = frameL.getParent();
        Intrinsics.checkNotNull(parent, StringDecoder.decode("", ""));
        ((ViewGroup) parent).removeView(ad.view);
        // Clears the container so the ad view is its only child.
        frameL.removeAllViews();
        frameL.addView(ad.view);

        AdCallbackBase adCallbackBase = InterstitialRegistry.INSTANCE.callback;
        if (adCallbackBase != null) {
            adCallbackBase.onAdShown();
        }
        View clickableView = ad.clickableView();
        if (clickableView != null) {
            clickableView.setOnClickListener(new d_2(this, 1));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        InterstitialRegistry interstitialRegistry = InterstitialRegistry.INSTANCE;
        // Dropping the callback stops later events from reaching this ad's caller; the next start
        // call sets a new one.
        InterstitialRegistry.INSTANCE.callback = null;
    }

    /**
     * Left empty, so the back button does not close this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    public static final class IntentLauncher {
        public static void start(Activity activity, AdResult ad, AdCallbackBase adCallbackBase) {
            // Any Throwable from queueing or starting the activity is rethrown unchanged through
            // sneakyThrow, so checked exceptions pass up without a throws clause.
            try {
                InterstitialRegistry.INSTANCE.pending.put(ad);
                InterstitialRegistry.INSTANCE.callback = adCallbackBase;
                activity.startActivity(new Intent(activity, NativeInterstitialActivity.class));
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original throwable is thrown as is; the
            // RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }
    }
}
