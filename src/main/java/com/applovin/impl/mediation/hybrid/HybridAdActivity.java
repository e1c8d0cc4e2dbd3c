/*
 * Shows a hybrid fullscreen ad inside a plain Android activity and reports the displayed,
 * display-failed and hidden events to a MAX adapter listener, which must be an interstitial or
 * app-open listener. setup supplies the config, sdk and listener. onCreate then builds a
 * fullscreen, screen-on window, colors the root from the config and adds a HybridAdView that
 * starts invisible. A caller later passes the ad's view to showAdView, which either reports
 * failure and finishes, or places the view under the HybridAdView and reports it displayed. A
 * close from the HybridAdView finishes the activity, and onDestroy then sends the hidden event.
 */
package com.applovin.impl.mediation.hybrid;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.ResourceHelper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.u_2;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxAppOpenAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;

import strings.StringDecoder;

public class HybridAdActivity
        extends Activity
        implements HybridAdView.HybridAdViewListener
{
    /**
     * Starts with empty settings so that, if setup never runs, onCreate still reads the config
     * defaults (black background, 3000 ms duration).
     */
    public HybridAdConfig adConfig = new HybridAdConfig( null );
    public HybridAdView adView;
    /**
     * Only interstitial and app-open listener types are handled. Each branch that dispatches on it
     * throws IllegalStateException for any other type, and also for null everywhere except
     * onDestroy.
     */
    private MaxAdapterListener adListener;
    public n_2 sdk;

    private void notifyDisplayFailed(String error)
    {
        error = ResourceHelper.buildBetween( "", "", new StringBuilder(), error, "", "" );
        // The error is sent through whichever display-failed callback matches the listener type.
        final MaxAdapterError adapterError = new MaxAdapterError( -4205, error);
        if ( adListener instanceof MaxInterstitialAdapterListener )
        {
            ( (MaxInterstitialAdapterListener) adListener ).onInterstitialAdDisplayFailed( adapterError );
        }
        else if ( adListener instanceof MaxAppOpenAdapterListener )
        {
            ( (MaxAppOpenAdapterListener) adListener ).onAppOpenAdDisplayFailed( adapterError );
        }
        else
        {
            throw new IllegalStateException(
                    StringDecoder.decode(
                                                                                                "",
                                                                                                ""
                                                                                           ) +
                    adListener +
                    StringDecoder.decode(
                                                                                                "",
                                                                                                ""
                                                                                           )
            );
        }
        // A failed display leaves nothing to show, so the activity closes itself once the failure
        // has been reported.
        finish();
    }

    /**
     * Must run before the body of onCreate reads adConfig and sdk, or onCreate uses the empty
     * default config and a null sdk. Each call replaces all three fields.
     */
    public void setup(final HybridAdConfig adConfig, final n_2 sdk, final MaxAdapterListener adListener)
    {
        this.sdk = sdk;
        this.adConfig = adConfig;
        this.adListener = adListener;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        // A window feature has to be requested before any content is added, which is why the
        // window is set up before the root gets children.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED );
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        final ViewGroup root = findViewById( android.R.id.content );
        root.setBackgroundColor( adConfig.getBackgroundColor() );
        // With no sdk set, the flag passed to b_2.a is true; otherwise it comes from SETTING_184.
        final boolean shouldBeLandscape = sdk != null ? sdk.a( com.applovin.impl.sdk.config.SettingKey.SETTING_184 ) : true;
        com.applovin.impl.sdk.utils.b_2.a( shouldBeLandscape, this );
        adView = new HybridAdView( adConfig, this );
        // The HybridAdView reports closing back through onAdViewClosed.
        adView.setListener( this );
        adView.setVisibility( View.INVISIBLE );
        root.addView( adView );
        // The configured display duration (3000 ms unless the settings override it) is passed with
        // the still-invisible view to u_2.a.
        u_2.a( adView, adConfig.getDisplayDurationMs() );
    }

    @Override
    public void onDestroy()
    {
        // A null listener means no hidden event is sent, and the activity is torn down normally.
        if ( adListener != null )
        {
            if ( adListener instanceof MaxInterstitialAdapterListener )
            {
                ( (MaxInterstitialAdapterListener) adListener ).onInterstitialAdHidden();
            }
            else if ( adListener instanceof MaxAppOpenAdapterListener )
            {
                ( (MaxAppOpenAdapterListener) adListener ).onAppOpenAdHidden();
            }
            else
            {
                throw new IllegalStateException(
                        StringDecoder.decode(
                                                                                                    "",
                                                                                                    ""
                                                                                               ) +
                        adListener +
                        StringDecoder.decode(
                                                                                                    "",
                                                                                                    ""
                                                                                               )
                );
            }
        }
        super.onDestroy();
    }

    @Override
    public void onAdViewClosed(final HybridAdView adView)
    {
        // Skips finish when the activity is already finishing, so a close that arrives during
        // shutdown does not finish it a second time.
        if ( !isFinishing() )
        {
            finish();
        }
    }

    /**
     * A null view counts as a display failure that carries errorMessage, and the method returns
     * before touching the layout.
     */
    public void showAdView(final View view, final String errorMessage)
    {
        if ( view == null )
        {
            notifyDisplayFailed( errorMessage );
            return;
        }
        final ViewGroup root = findViewById( android.R.id.content );
        // Later children draw on top, so the new view would cover the HybridAdView added in
        // onCreate; bringToFront puts the HybridAdView back above it.
        root.addView( view );
        adView.bringToFront();
        // The displayed event fires only after the view is in the hierarchy.
        if ( adListener instanceof MaxInterstitialAdapterListener )
        {
            ( (MaxInterstitialAdapterListener) adListener ).onInterstitialAdDisplayed();
        }
        else if ( adListener instanceof MaxAppOpenAdapterListener )
        {
            ( (MaxAppOpenAdapterListener) adListener ).onAppOpenAdDisplayed();
        }
        else
        {
            throw new IllegalStateException(
                    StringDecoder.decode(
                                                                                                "",
                                                                                                ""
                                                                                           ) +
                    adListener +
                    StringDecoder.decode(
                                                                                                "",
                                                                                                ""
                                                                                           )
            );
        }
    }
}
