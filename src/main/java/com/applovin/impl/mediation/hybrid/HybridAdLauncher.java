/*
 * Starts the activity that presents a mediated fullscreen ad in hybrid form, and arranges for the
 * ad to reach that activity once Android creates it. launch picks the native-ad activity when the
 * ad has a native ad, otherwise the ad-view activity when it has an ad view, and otherwise reports
 * a display failure to the listener. Before starting either activity it registers a lifecycle
 * callback through sdk.Ch(). The callback passes the ad, sdk and listener into the matching
 * activity when it is created, and unregisters itself when that activity is destroyed for good
 * while ad.yh() reads true.
 */
package com.applovin.impl.mediation.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.applovin.impl.mediation.ad.c_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.a_2;
import com.applovin.impl.sdk.utils.t_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.hybridAds.MaxHybridMRecAdActivity;
import com.applovin.mediation.hybridAds.MaxHybridNativeAdActivity;

import strings.StringDecoder;

public class HybridAdLauncher
{
    private final n_2 sdk;

    public void launch(c_2 mediatedFullscreenAd, Activity fallbackActivity, MaxAdapterListener listener)
    {
        t_2.My();
        // With no activity supplied, the activity returned by sdk.Ch().AU() is used as the context
        // for startActivity.
        if ( fallbackActivity == null )
        {
            fallbackActivity = sdk.Ch().AU();
        }
        // The native ad is checked first, so an ad that carries both a native ad and an ad view
        // goes to MaxHybridNativeAdActivity.
        if ( mediatedFullscreenAd.getNativeAd() != null )
        {
            sdk.Ci();
            if ( x_2.FL() )
            {
                sdk.Ci().f( StringDecoder.decode(
                                                                                                       "",
                                                                                                       ""
                ), StringDecoder.decode(
                        "",
                        ""
                ) );
            }
            // The callback hands the ad to the hybrid activity once it is created
            final NativeLifecycleCallback callback = new NativeLifecycleCallback(
                    mediatedFullscreenAd,
                    sdk,
                    listener
            );
            // Registration comes before startActivity, so the callback is already listening when
            // the new activity's creation is reported.
            sdk.Ch().a( callback );
            fallbackActivity.startActivity( new Intent( fallbackActivity, MaxHybridNativeAdActivity.class ) );
        }
        else if ( mediatedFullscreenAd.getAdView() != null )
        {
            sdk.Ci();
            if ( x_2.FL() )
            {
                sdk.Ci().f( StringDecoder.decode(
                                                                                                       "",
                                                                                                       ""
                ), StringDecoder.decode(
                        "",
                        ""
                ) );
            }
            final MRecLifecycleCallback callback = new MRecLifecycleCallback(
                    mediatedFullscreenAd,
                    sdk,
                    listener
            );
            // Same order as the native branch: register the callback, then start
            // MaxHybridMRecAdActivity.
            sdk.Ch().a( callback );
            fallbackActivity.startActivity( new Intent( fallbackActivity, MaxHybridMRecAdActivity.class ) );
        }
        else
        {
            // With neither a native ad nor an ad view, the generic AD_DISPLAY_FAILED error goes to
            // the listener. Any other listener type, including null, throws instead.
            if ( listener instanceof MaxInterstitialAdapterListener )
            {
                ( (MaxInterstitialAdapterListener) listener ).onInterstitialAdDisplayFailed( MaxAdapterError.AD_DISPLAY_FAILED );
            }
            else if ( listener instanceof MaxAppOpenAdapterListener )
            {
                ( (MaxAppOpenAdapterListener) listener ).onAppOpenAdDisplayFailed( MaxAdapterError.AD_DISPLAY_FAILED );
            }
            else
            {
                throw new IllegalStateException(
                        StringDecoder.decode(
                                                                                                    "",
                                                                                                    ""
                                                                                               )
                );
            }
        }
    }

    public HybridAdLauncher(final n_2 sdk)
    {
        this.sdk = sdk;
    }

    /**
     * Acts only on MaxHybridNativeAdActivity, so the creation and destruction of other activities
     * pass through untouched.
     */
    public static class NativeLifecycleCallback
            extends a_2
    {
        private final c_2 ad;
        private final MaxAdapterListener adListener;
        private final n_2 sdk;

        @Override
        public void onActivityCreated(final Activity activity, final Bundle savedInstanceState)
        {
            if ( activity instanceof MaxHybridNativeAdActivity )
            {
                final MaxHybridNativeAdActivity nativeAdActivity = (MaxHybridNativeAdActivity) activity;
                nativeAdActivity.a(
                        ad.xY(),
                        ad.getNativeAd(),
                        sdk,
                        adListener
                );
            }
        }

        @Override
        public void onActivityDestroyed(final Activity activity)
        {
            // A configuration change recreates the activity, so the callback stays registered to
            // hand the ad to the new instance. It is removed only on a real destroy while ad.yh()
            // reads true; otherwise it stays registered.
            if ( activity instanceof MaxHybridNativeAdActivity &&
                    !activity.isChangingConfigurations() &&
                    ad.yh().get() )
            {
                sdk.Ch().b( this );
            }
        }

        public NativeLifecycleCallback(final c_2 ad, final n_2 sdk, final MaxAdapterListener adListener)
        {
            this.ad = ad;
            this.sdk = sdk;
            this.adListener = adListener;
        }
    }

    /**
     * Mirrors NativeLifecycleCallback for MaxHybridMRecAdActivity and passes the ad's view instead
     * of its native ad.
     */
    public static class MRecLifecycleCallback
            extends a_2
    {
        private final c_2 ad;
        private final MaxAdapterListener adListener;
        private final n_2 sdk;

        @Override
        public void onActivityCreated(final Activity activity, final Bundle savedInstanceState)
        {
            if ( activity instanceof MaxHybridMRecAdActivity )
            {
                final MaxHybridMRecAdActivity mRecAdActivity = (MaxHybridMRecAdActivity) activity;
                mRecAdActivity.a(
                        ad.xY(),
                        ad.getAdView(),
                        sdk,
                        adListener
                );
            }
        }

        @Override
        public void onActivityDestroyed(final Activity activity)
        {
            // Same removal rule as the native callback: never during a configuration change, and
            // only while ad.yh() reads true.
            if ( activity instanceof MaxHybridMRecAdActivity &&
                    !activity.isChangingConfigurations() &&
                    ad.yh().get() )
            {
                sdk.Ch().b( this );
            }
        }

        public MRecLifecycleCallback(final c_2 ad, final n_2 sdk, final MaxAdapterListener adListener)
        {
            this.ad = ad;
            this.sdk = sdk;
            this.adListener = adListener;
        }
    }
}
