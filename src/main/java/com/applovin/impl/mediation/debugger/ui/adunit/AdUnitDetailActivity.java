/*
 * A debugger screen that lets a tester load and show one ad unit and see each lifecycle event as
 * an alert. initialize must run before onCreate. It stores the SDK, the unit and an optional
 * network entry, builds the list adapter, and creates at most one ad object, chosen by the unit's
 * format. The control button cycles through LOAD, LOADING and SHOW. A click in LOAD starts loadAd,
 * either directly or through the bid list adapter. The load callbacks then move the button to SHOW
 * or back to LOAD, and a click in SHOW calls showAd. Banner-style and native ads appear in a
 * single closeable dialog, while full-screen formats are shown by their own ad objects. While a
 * network entry loads, its test unit ids replace those of the shared test mode manager, and
 * onDestroy restores the saved ids.
 */
package com.applovin.impl.mediation.debugger.ui.adunit;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.impl.mediation.debugger.amazon.AdListAdapter;
import com.applovin.impl.mediation.debugger.model.AdUnitInfo;
import com.applovin.impl.mediation.debugger.model.NetworkEntry;
import com.applovin.impl.mediation.debugger.model.NetworkInfo2;
import com.applovin.impl.mediation.debugger.ui.DebuggerBaseActivity;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItem;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItemBase;
import com.applovin.impl.mediation.debugger.ui.testmode.AdControlButton;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.ActivityLauncher;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;

import java.util.List;

/**
 * Every callback from the ad objects made in createAd and from the bid list adapter lands on this
 * one instance, which owns all the ad fields.
 */
public class AdUnitDetailActivity
        extends DebuggerBaseActivity
        implements AdListAdapter.Listener,
                AdControlButton.AdControlButtonListener,
                MaxAdRevenueListener,
                MaxAdViewAdListener, MaxRewardedAdListener
{
    /**
     * createAd creates at most one of these six ad objects, chosen by the unit's format; the rest
     * stay null, and onDestroy null-checks each one.
     */
    private MaxInterstitialAd interstitialAd;
    private MaxAppOpenAd appOpenAd;
    private MaxRewardedInterstitialAd rewardedInterstitialAd;
    private MaxRewardedAd rewardedAd;
    private MaxAdView adView;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * The last native ad loaded, kept so it can be destroyed when a newer one replaces it or in
     * onDestroy.
     */
    private MaxAd ad;
    /**
     * The view holding the native ad; onAdLoaded and showAd display it for the native format.
     */
    private MaxNativeAdView nativeAdView;

    private AdUnitDetailAdapter adapter;

    private AdUnitInfo adUnit;

    /**
     * Stays null unless initialize found bidding enabled and existing ads for the unit; when it is
     * set, a load click goes through it instead of calling loadAd directly.
     */
    private AdListAdapter adListAdapter;

    private AdControlButton controlButton;
    private android.view.View presenterView;
    private android.widget.TextView statusView;
    private ListView listView;
    private Sdk sdk;

    /**
     * Non-null while an ad view dialog is open; showAdView uses it to avoid a second dialog, and
     * onDialogDismissed clears it.
     */
    private CloseableDialog dialog;

    /**
     * The network entry this screen was opened for; when it is null, the test unit ids are never
     * overwritten or restored.
     */
    @Nullable
    private NetworkEntry adDetails;
    /**
     * A snapshot of the test mode manager's ids taken here, written back in onDestroy after loadAd
     * may have replaced them.
     */
    @Nullable
    private List<String> unitIds;

    /**
     * Must be called before onCreate, because onCreate reads adapter for the title and the list
     * rows.
     */
    public void initialize(AdUnitInfo adUnit, @Nullable NetworkInfo2 network, @Nullable NetworkEntry adDetails, Sdk sdk)
    {
        this.sdk = sdk;
        this.adUnit = adUnit;
        this.adDetails = adDetails;
        unitIds = sdk.getTestModeManager().getTestUnitIds();

        adapter = new AdUnitDetailAdapter( adUnit, network, adDetails, this );
        // Open the detail screen when a network entry row is tapped
        adapter.setActionCallback( ( listItem, itemBase ) -> openDetailScreen( sdk, adUnit, network, listItem, itemBase ) );

        // createAd reads adUnit and sdk, so it has to come after the assignments above.
        createAd();

        // The bid list is used only when the primary network bids and, if an entry was given, that
        // entry's config also bids; for example, a bidding unit opened for a non-bidding entry
        // loads directly.
        if ( adUnit.getPrimaryNetwork().hasBidding() && ( adDetails == null || adDetails.getInfo().getConfig().hasBidding() ) )
        {
            List ads = sdk.getAdUnitManager().getAdsById( adUnit.getId() );
            // A null or empty ad list leaves adListAdapter null, so onClick falls back to loadAd.
            if ( ads != null && !ads.isEmpty() )
            {
                adListAdapter = new AdListAdapter( ads, adUnit.getFormat(), this );
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        // The button goes back to LOAD so the tester can retry after a failed show.
        controlButton.setControlState( AdControlButton.ControlState.LOAD );

        statusView.setText( "" );
        // The alert text joins the mediation error code and message, then a blank line, then the
        // network name with that network's own error code and message.
        String adError = a2.a_2.k( "", "" ) + error.getCode() + a2.a_2.k( "", "" )
                + error.getMessage() + "\n\n" + ad.getNetworkName() + a2.a_2.k( "", "" ) + error.getMediatedNetworkErrorCode() + a2.a_2.k( "", "" )
                + error.getMediatedNetworkErrorMessage();
        AdResolver.showAlert( a2.a_2.k( "", "" ) + ad.getFormat().getDisplayName(), adError, this );
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error)
    {
        controlButton.setControlState( AdControlButton.ControlState.LOAD );
        statusView.setText( "" );

        // No fill gets its own alert; any other error shows its numeric code appended to a
        // message.
        if ( MaxErrorCode.NO_FILL == error.getCode() )
        {
            AdResolver.showAlert( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ), this );
        }
        else
        {
            AdResolver.showAlert( "", a2.a_2.k( "", "" ) + error.getCode(), this );
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAdLoaded(@NonNull MaxAd ad)
    {
        statusView.setText( ad.getNetworkName() + a2.a_2.k( "", "" ) );
        // In SHOW, a later click displays the ad again through showAd.
        controlButton.setControlState( AdControlButton.ControlState.SHOW );

        // Banner-style formats and native ads are displayed in a dialog at once; full-screen
        // formats wait for the SHOW click. Native ads use the MREC size.
        if ( ad.getFormat().isAdViewAd() )
        {
            showAdView( adView, ad.getFormat().getSize() );
        }
        else if ( MaxAdFormat.NATIVE == adUnit.getFormat() )
        {
            showAdView( nativeAdView, MaxAdFormat.MREC.getSize() );
        }
    }

    @Override
    public void onAdResponseLoaded(DTBAdResponse response, MaxAdFormat adFormat)
    {
        // Stores the bid response as a local extra parameter on the ad object that matches the
        // format, then starts the normal load through loadAd.
        if ( adFormat.isAdViewAd() )
        {
            adView.setLocalExtraParameter( a2.a_2.k( "", "" ), response );
        }
        else if ( MaxAdFormat.INTERSTITIAL == adFormat )
        {
            interstitialAd.setLocalExtraParameter( a2.a_2.k( "", "" ), response );
        }
        else if ( MaxAdFormat.APP_OPEN == adFormat )
        {
            appOpenAd.setLocalExtraParameter( a2.a_2.k( "", "" ), response );
        }
        else if ( MaxAdFormat.REWARDED_INTERSTITIAL == adFormat )
        {
            rewardedInterstitialAd.setLocalExtraParameter( a2.a_2.k( "", "" ), response );
        }
        else if ( MaxAdFormat.REWARDED == adFormat )
        {
            rewardedAd.setLocalExtraParameter( a2.a_2.k( "", "" ), response );
        }
        else if ( MaxAdFormat.NATIVE == adFormat )
        {
            nativeAdLoader.setLocalExtraParameter( a2.a_2.k( "", "" ), response );
        }

        loadAd( adFormat );
    }

    @Override
    public Sdk getSdk()
    {
        return sdk;
    }

    /**
     * Same dispatch as onAdResponseLoaded, but it stores the bid error instead; loading still goes
     * on through loadAd.
     */
    @Override
    public void onAdLoadFailed(AdError adError, MaxAdFormat adFormat)
    {
        if ( adFormat.isAdViewAd() )
        {
            adView.setLocalExtraParameter( a2.a_2.k( "", "" ), adError );
        }
        else if ( MaxAdFormat.INTERSTITIAL == adFormat )
        {
            interstitialAd.setLocalExtraParameter( a2.a_2.k( "", "" ), adError );
        }
        else if ( MaxAdFormat.APP_OPEN == adFormat )
        {
            appOpenAd.setLocalExtraParameter( a2.a_2.k( "", "" ), adError );
        }
        else if ( MaxAdFormat.REWARDED_INTERSTITIAL == adFormat )
        {
            rewardedInterstitialAd.setLocalExtraParameter( a2.a_2.k( "", "" ), adError );
        }
        else if ( MaxAdFormat.REWARDED == adFormat )
        {
            rewardedAd.setLocalExtraParameter( a2.a_2.k( "", "" ), adError );
        }
        else if ( MaxAdFormat.NATIVE == adFormat )
        {
            nativeAdLoader.setLocalExtraParameter( a2.a_2.k( "", "" ), adError );
        }

        loadAd( adFormat );
    }

    @Override
    public void onClick(AdControlButton button)
    {
        // Test mode and a network mismatch each block both load and show; getStatusText checks the
        // same two conditions in the same order.
        if ( sdk.getTestModeManager().isEnabled() )
        {
            AdResolver.showAlert( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ), this );
            return;
        }

        // If selected network does not match adapter network, show an alert and do not load
        if ( adapter.getSelectedNetwork() != adUnit.getPrimaryNetwork() )
        {
            AdResolver.showAlert( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ), this );
            return;
        }

        final MaxAdFormat adFormat = adUnit.getFormat();
        // The button stays in LOADING until a load callback moves it to SHOW or back to LOAD.
        if ( AdControlButton.ControlState.LOAD == button.getControlState() )
        {
            button.setControlState( AdControlButton.ControlState.LOADING );
            if ( adListAdapter != null )
            {
                // With a bid list, loading goes on through this activity's adapter callbacks
                // onAdResponseLoaded and onAdLoadFailed, which pass this adapter's bid response or
                // error to loadAd.
                adListAdapter.loadAd();
            }
            else
            {
                loadAd( adFormat );
            }
        }
        else if ( AdControlButton.ControlState.SHOW == button.getControlState() )
        {
            if ( !adFormat.isAdViewAd() && MaxAdFormat.NATIVE != adFormat )
            {
                // Fullscreen ads go back to the load state once shown
                button.setControlState( AdControlButton.ControlState.LOAD );
            }

            showAd( adFormat );
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.mediation_debugger_ad_unit_detail_activity );

        // adapter is set in initialize; if onCreate ran first, this call would dereference null.
        setTitle( adapter.getTitle() );

        listView = findViewById( R.id.listView );
        presenterView = findViewById( R.id.ad_presenter_view );
        controlButton = findViewById( R.id.ad_control_button );
        statusView = findViewById( R.id.status_textview );

        listView.setAdapter( adapter );
        // The status text reflects test mode and the network selection as they stand when the
        // screen is created.
        statusView.setText( getStatusText() );
        statusView.setTypeface( Typeface.DEFAULT_BOLD );

        controlButton.setOnClickListener( this );

        // Fancy dropshadow
        ShapeDrawable dropshadow = new ShapeDrawable();
        dropshadow.setPadding( 0, 10, 0, 0 );
        dropshadow.getPaint().setColor( Color.WHITE );
        // The shadow has radius 10, is offset 10 px upward (dy -10), and is black at alpha 51 of
        // 255, about 20 percent.
        dropshadow.getPaint().setShadowLayer( 10, 0, -10, Color.argb( 51, 0, 0, 0 ) );
        dropshadow.setShape( new RectShape() );

        Drawable[] layerDrawables = { dropshadow };
        LayerDrawable layerDrawable = new LayerDrawable( layerDrawables );
        // This top inset of 10 matches the top padding, leaving room above the white rectangle for
        // the upward shadow.
        layerDrawable.setLayerInset( 0, 0, 10, 0, 0 );

        presenterView.setBackground( layerDrawable );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Restore the test ids saved at initialization
        if ( adDetails != null )
        {
            // This is needed only when adDetails is set, since loadAd overwrites the ids only in
            // that case.
            sdk.getTestModeManager().setTestUnitIds( unitIds );
        }

        // Each ad object is null-checked because only the one for this unit's format was created.
        if ( adView != null )
        {
            adView.destroy();
        }

        if ( interstitialAd != null )
        {
            interstitialAd.destroy();
        }

        if ( appOpenAd != null )
        {
            appOpenAd.destroy();
        }

        if ( rewardedInterstitialAd != null )
        {
            rewardedInterstitialAd.destroy();
        }

        if ( rewardedAd != null )
        {
            rewardedAd.destroy();
        }

        // Native ads are destroyed one by one through the loader, so nothing is freed if no native
        // ad ever loaded.
        if ( nativeAdLoader != null && ad != null )
        {
            nativeAdLoader.destroy( ad );
        }
    }

    /**
     * Builds the ad object for the unit's format, sets fixed extra parameters on it, and registers
     * this activity as its listener. A format that matches no branch creates nothing, and loadAd
     * later reports it as unknown.
     */
    private void createAd()
    {
        String adUnitId = adUnit.getId();
        if ( adUnit.getFormat().isAdViewAd() )
        {
            adView = new MaxAdView( adUnitId, adUnit.getFormat(), sdk.getWrappingSdk(), this );
            adView.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            adView.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            adView.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            adView.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            // With auto refresh stopped, a loaded banner stays as it is until the tester loads
            // again.
            adView.stopAutoRefresh();
            adView.setListener( this );
        }
        else if ( MaxAdFormat.INTERSTITIAL == adUnit.getFormat() )
        {
            interstitialAd = new MaxInterstitialAd( adUnitId, sdk.getWrappingSdk(), this );
            interstitialAd.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            interstitialAd.setListener( this );
        }
        else if ( MaxAdFormat.APP_OPEN == adUnit.getFormat() )
        {
            // Unlike the other constructors here, this one takes no activity.
            appOpenAd = new MaxAppOpenAd( adUnitId, sdk.getWrappingSdk() );
            appOpenAd.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            appOpenAd.setListener( this );
        }
        else if ( MaxAdFormat.REWARDED_INTERSTITIAL == adUnit.getFormat() )
        {
            rewardedInterstitialAd = new MaxRewardedInterstitialAd( adUnitId, sdk.getWrappingSdk(), this );
            rewardedInterstitialAd.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            rewardedInterstitialAd.setListener( this );
        }
        else if ( MaxAdFormat.REWARDED == adUnit.getFormat() )
        {
            // The rewarded ad is obtained through getInstance rather than constructed.
            rewardedAd = MaxRewardedAd.getInstance( adUnitId, sdk.getWrappingSdk(), this );
            rewardedAd.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            rewardedAd.setListener( this );
        }
        else if ( MaxAdFormat.NATIVE == adUnit.getFormat() )
        {
            nativeAdLoader = new MaxNativeAdLoader( adUnitId, sdk.getWrappingSdk(), this );
            nativeAdLoader.setExtraParameter( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
            // This listener forwards native callbacks into the activity's shared onAdLoaded,
            // onAdClicked and onAdLoadFailed paths.
            nativeAdLoader.setNativeAdListener( new MaxNativeAdListener()
            {
                @Override
                public void onNativeAdLoaded(@Nullable final MaxNativeAdView maxNativeAdView, @NonNull final MaxAd maxAd)
                {
                    // Clean up any pre-existing native ad to prevent memory leaks.
                    if ( ad != null )
                    {
                        nativeAdLoader.destroy( ad );
                    }

                    // Save ad for cleanup.
                    ad = maxAd;

                    // When the loader supplies no view, a new one is built from a string and the
                    // application context, then filled with the ad's assets by render.
                    if ( maxNativeAdView != null )
                    {
                        nativeAdView = maxNativeAdView;
                    }
                    else
                    {
                        // Render an ad view for the native ad.
                        nativeAdView = new MaxNativeAdView( a2.a_2.k( "", "" ), sdk.getApplicationContext() );

                        // Populate the native ad view with the ad's assets.
                        nativeAdLoader.render( nativeAdView, maxAd );
                    }

                    // Forwarding only after nativeAdView is set lets onAdLoaded show it right
                    // away.
                    AdUnitDetailActivity.this.onAdLoaded( maxAd );
                }

                @Override
                public void onNativeAdClicked(@NonNull final MaxAd maxAd)
                {
                    AdUnitDetailActivity.this.onAdClicked( maxAd );
                }

                @Override
                public void onNativeAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error)
                {
                    AdUnitDetailActivity.this.onAdLoadFailed( adUnitId, error );
                }
            } );
            // Revenue events are registered here for the native loader; the class also implements
            // MaxAdRevenueListener.
            nativeAdLoader.setRevenueListener( this );
        }
    }

    /**
     * Returns the text for the first blocking condition found, test mode before a network
     * mismatch, or a default text when neither applies.
     */
    private String getStatusText()
    {
        if ( sdk.getTestModeManager().isEnabled() )
        {
            return a2.a_2.k( "", "" );
        }

        if ( adapter.getSelectedNetwork() != adUnit.getPrimaryNetwork() )
        {
            return a2.a_2.k( "", "" );
        }

        return a2.a_2.k( "", "" );
    }

    /**
     * Called by the direct click path and by both bid callbacks. The network entry's test ids are
     * applied before each load and stay set until onDestroy restores the snapshot.
     */
    private void loadAd(final MaxAdFormat adFormat)
    {
        // Apply the test ids of the selected network entry
        if ( adDetails != null )
        {
            sdk.getTestModeManager().setTestUnitIds( adDetails.getInfo().getUnitIds() );
        }

        // AD VIEW
        if ( adFormat.isAdViewAd() )
        {
            // Banner and native loads set a placement before loading; the full-screen formats set
            // theirs when showAd is called.
            adView.setPlacement( a2.a_2.k( "", "" ) );
            adView.loadAd();
        }
        // INTER
        else if ( MaxAdFormat.INTERSTITIAL == adUnit.getFormat() )
        {
            interstitialAd.loadAd();
        }
        else if ( MaxAdFormat.APP_OPEN == adUnit.getFormat() )
        {
            appOpenAd.loadAd();
        }
        // REWARDED INTER
        else if ( MaxAdFormat.REWARDED_INTERSTITIAL == adUnit.getFormat() )
        {
            rewardedInterstitialAd.loadAd();
        }
        // REWARDED
        else if ( MaxAdFormat.REWARDED == adUnit.getFormat() )
        {
            rewardedAd.loadAd();
        }
        // NATIVE
        else if ( MaxAdFormat.NATIVE == adUnit.getFormat() )
        {
            nativeAdLoader.setPlacement( a2.a_2.k( "", "" ) );
            nativeAdLoader.loadAd();
        }
        else
        {
            // Unknown ad unit type
            AdResolver.showErrorAlert( a2.a_2.k( "", "" ), this );
        }
    }

    /**
     * Full-screen formats show through their ad objects with a placement string; banner and native
     * ads reuse the dialog path, which does nothing while a dialog is open.
     */
    private void showAd(MaxAdFormat adFormat)
    {
        // AD VIEW
        if ( adFormat.isAdViewAd() )
        {
            showAdView( adView, adFormat.getSize() );
        }
        // INTER
        else if ( MaxAdFormat.INTERSTITIAL == adUnit.getFormat() )
        {
            interstitialAd.showAd( a2.a_2.k( "", "" ) );
        }
        else if ( MaxAdFormat.APP_OPEN == adUnit.getFormat() )
        {
            appOpenAd.showAd( a2.a_2.k( "", "" ) );
        }
        // REWARDED INTER
        else if ( MaxAdFormat.REWARDED_INTERSTITIAL == adUnit.getFormat() )
        {
            rewardedInterstitialAd.showAd( a2.a_2.k( "", "" ) );
        }
        // REWARDED
        else if ( MaxAdFormat.REWARDED == adUnit.getFormat() )
        {
            rewardedAd.showAd( a2.a_2.k( "", "" ) );
        }
        // NATIVE
        else if ( MaxAdFormat.NATIVE == adUnit.getFormat() )
        {
            showAdView( nativeAdView, MaxAdFormat.MREC.getSize() );
        }
    }

    /**
     * Only one dialog at a time: if onAdLoaded has already opened one, a SHOW click before it is
     * dismissed returns here without showing anything.
     */
    private void showAdView(ViewGroup adView, AppLovinSdkUtils.Size adSize)
    {
        if ( dialog != null )
        {
            return;
        }

        dialog = new CloseableDialog( adView, adSize, this );

        // Clearing dialog on dismiss is what lets a later call open a new dialog.
        dialog.setOnDismissListener( this::onDialogDismissed );
        dialog.show();
    }

    private void onDialogDismissed(final DialogInterface dialog)
    {
        this.dialog = null;
    }

    /**
     * Only network entry rows launch a child screen; taps on any other row do nothing.
     */
    private void openDetailScreen(final Sdk sdk, final AdUnitInfo adUnit, @Nullable final NetworkInfo2 network, final AdUnitListItem listItem, final AdUnitListItemBase itemBase)
    {
        // Open the ad unit detail activity for the tapped network entry
        if ( itemBase instanceof AdUnitDetailAdapter.NetworkEntryItem )
        {
            // The launcher hands the new activity to initializeDetailActivity, which passes the
            // tapped entry as its adDetails, so that screen loads with the entry's test ids.
            ActivityLauncher.launch( this, MaxDebuggerAdUnitDetailActivity.class, sdk.getContext(), activity -> initializeDetailActivity( itemBase, adUnit, network, sdk, activity ) );
        }
    }

    /**
     * The cast holds because openDetailScreen calls this only after its instanceof check.
     */
    private static void initializeDetailActivity(final AdUnitListItemBase itemBase, final AdUnitInfo adUnit, @Nullable final NetworkInfo2 network, final Sdk sdk, final MaxDebuggerAdUnitDetailActivity activity)
    {activity.initialize( adUnit, network, ( (AdUnitDetailAdapter.NetworkEntryItem) itemBase ).getEntry(), sdk );}

    /**
     * Each event callback from here on shows an alert with an event title and the ad, so every
     * lifecycle step is visible to the tester.
     */
    @Override
    public void onAdClicked(@NonNull final MaxAd ad)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }

    @Override
    public void onAdDisplayed(@NonNull final MaxAd ad)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }

    /**
     * This is reached for native ads, whose loader registers this activity as its revenue listener
     * in createAd.
     */
    @Override
    public void onAdRevenuePaid(@NonNull final MaxAd ad)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }

    @Override
    public void onAdHidden(@NonNull final MaxAd ad)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }

    @Override
    public void onAdCollapsed(@NonNull final MaxAd ad)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }

    @Override
    public void onAdExpanded(@NonNull final MaxAd ad)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }

    /**
     * The rewarded callbacks apply to the rewarded and rewarded interstitial ads, which both take
     * this activity as their listener.
     */
    @Override
    public void onRewardedVideoStarted(@NonNull final MaxAd ad)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull final MaxAd ad)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }

    @Override
    public void onUserRewarded(@NonNull final MaxAd ad, @NonNull final MaxReward reward)
    {
        AdResolver.showAlert( a2.a_2.k( "", "" ), ad, this );
    }
}
