/*
 * Drives one Open Measurement ad session per ad: startSession builds the session from the
 * configuration and context that subclasses supply, and the impression, loaded, error,
 * view-registration and stop calls act on it. Every call is posted to the UI thread, and all but
 * startSession go through runSessionAction, which drops the action unless sessionActive is set.
 * adSession, adEvents and sessionActive are the shared state; they are all set by the end of a
 * successful start and cleared by stopTracking, so a start must come first for any other call to
 * have an effect.
 */
package com.applovin.impl.sdk.omid;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinSdkUtils;
import com.iab.omid.library.applovin.adsession.AdEvents;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;
import com.iab.omid.library.applovin.adsession.ErrorType;

import strings.StringDecoder;

import java.util.Collections;
import java.util.List;

public abstract class AbstractAdSessionTracker
{
    public final Logger2 logger;
    public final Sdk sdk;
    public final AppLovinAdBase ad;

    /**
     * Log tag made of a decoded prefix and the ad id number, with a decoded separator and the DSP
     * name appended when that name is a valid string.
     */
    public final String tag;

    public AdSession adSession;
    public AdEvents adEvents;

    /**
     * Set only after the session has started and cleared first when it ends; it gates every posted
     * action.
     */
    public boolean sessionActive;

    public AbstractAdSessionTracker(final AppLovinAdBase ad)
    {
        this.ad = ad;
        this.sdk = ad.getSdk();
        this.logger = ad.getSdk().getLogger();

        final String tag = StringDecoder.decode( "", "" ) + ad.getAdIdNumber();
        this.tag = StringUtils.isValidString( ad.getDspName() ) ? tag + StringDecoder.decode( "", "" ) + ad.getDspName() : tag;
    }

    public void trackImpression()
    {
        runOnUiThread( StringDecoder.decode( "", "" ), this::fireImpression );
    }

    public void stopTracking()
    {
        runOnUiThread( StringDecoder.decode( "", "" ), this::endSession );
    }

    public void trackLoaded()
    {
        runOnUiThread( StringDecoder.decode( "", "" ), this::fireLoaded );
    }

    /**
     * Hook run with the newly created session before it is started; it does nothing here.
     */
    public void onSessionStarted(AdSession adSession)
    {

    }

    public abstract @Nullable AdSessionConfiguration createAdSessionConfiguration();

    public void registerView(final View view)
    {
        // Passing an empty list still clears any friendly obstructions registered earlier, because
        // registerAdView removes them all before adding.
        registerViewWithObstructions( view, Collections.<FriendlyObstruction>emptyList() );
    }

    public void trackError(final String message)
    {
        // Errors are always reported with the VIDEO error type, whatever the creative is.
        runOnUiThread( StringDecoder.decode( "", "" ), () -> reportError( message ) );
    }

    public void registerViewWithObstructions(final View view, final List<FriendlyObstruction> friendlyObstructions)
    {
        runOnUiThread( StringDecoder.decode( "", "" ) + view, () -> registerAdView( view, friendlyObstructions ) );
    }

    public @Nullable abstract AdSessionContext createAdSessionContext(@Nullable WebView webView);

    public void startSessionWithoutView()
    {
        // Without a WebView, the context a subclass builds must not depend on one.
        startSession( null );
    }

    public void startSession(final @Nullable WebView webView)
    {
        AppLovinSdkUtils.runOnUiThread( () -> startSessionInternal( webView ) );
    }

    /**
     * eventType is only used in the log lines around the action.
     */
    public void runOnUiThread(final String eventType, final Runnable operation)
    {
        AppLovinSdkUtils.runOnUiThread( () -> runSessionAction( eventType, operation ) );
    }

    // Runs the operation only while a session is active
    private void runSessionAction(String eventType, Runnable operation)
    {
        try
        {
            // Actions posted before the session starts or after it ends are dropped silently
            // instead of running against a null session.
            if ( !sessionActive )
            {
                return;
            }

            if ( Logger2.isDebugEnabled() )
            {
                logger.debug( tag, StringDecoder.decode( "", "" ) + eventType );
            }

            operation.run();
        }
        catch ( Throwable th )
        {
            // Any failure inside the action is caught so it never escapes the UI-thread runnable;
            // it is logged only when debug logging is on.
            if ( Logger2.isDebugEnabled() )
            {
                logger.error( tag, StringDecoder.decode( "", "" ) + eventType, th );
            }
        }
    }

    private void startSessionInternal(final @Nullable WebView webView)
    {
        if ( !ad.isOpenMeasurementEnabled() )
        {
            if ( Logger2.isDebugEnabled() )
            {
                logger.warn( tag, StringDecoder.decode( "", "" ) );
            }
            return;
        }

        // A second start for the same tracker keeps the existing session.
        if ( adSession != null )
        {
            if ( Logger2.isDebugEnabled() )
            {
                logger.info( tag, StringDecoder.decode( "", "" ) + ad );
            }

            return;
        }

        if ( Logger2.isDebugEnabled() )
        {
            logger.debug( tag, StringDecoder.decode( "", "" ) );
        }

        final AdSessionConfiguration adSessionConfiguration = createAdSessionConfiguration();
        // Subclasses return null when the OMID call fails, which ends the start with no session.
        if ( adSessionConfiguration == null ) return;

        final AdSessionContext adSessionContext = createAdSessionContext( webView );
        if ( adSessionContext == null ) return;

        try
        {
            adSession = AdSession.createAdSession( adSessionConfiguration, adSessionContext );
        }
        catch ( Throwable th )
        {
            if ( Logger2.isDebugEnabled() )
            {
                logger.error( tag, StringDecoder.decode( "", "" ), th );
            }
            return;
        }

        try
        {
            adEvents = AdEvents.createAdEvents( adSession );
        }
        catch ( Throwable th )
        {
            if ( Logger2.isDebugEnabled() )
            {
                logger.error( tag, StringDecoder.decode( "", "" ), th );
            }
            return;
        }

        // The hook sees the session before start is called on it, and sessionActive stays false
        // until start returns.
        onSessionStarted( adSession );

        adSession.start();
        sessionActive = true;

        if ( Logger2.isDebugEnabled() )
        {
            logger.debug( tag, StringDecoder.decode( "", "" ) );
        }
    }

    private void endSession()
    {
        // Cleared first so any action still queued on the UI thread behind this one is dropped.
        sessionActive = false;
        adSession.finish();

        adSession = null;
        adEvents = null;
    }

    private void registerAdView(View view, List<FriendlyObstruction> friendlyObstructions)
    {
        adSession.registerAdView( view );
        // Obstructions from an earlier registration are removed, so each registration replaces the
        // whole set.
        adSession.removeAllFriendlyObstructions();

        for ( FriendlyObstruction friendlyObstruction : friendlyObstructions )
        {
            final View obstructionView = friendlyObstruction.getView();
            // Obstructions whose view is null are skipped, and a failure to add one is logged
            // without stopping the rest.
            if ( obstructionView == null ) continue;

            try
            {
                adSession.addFriendlyObstruction( obstructionView, friendlyObstruction.getPurpose(), friendlyObstruction.getDescription() );
            }
            catch ( Throwable th )
            {
                if ( Logger2.isDebugEnabled() )
                {
                    logger.error( tag, StringDecoder.decode( "", "" ) + friendlyObstruction + StringDecoder.decode( "", "" ), th );
                }
            }
        }
    }

    private void fireLoaded()
    {
        adEvents.loaded();
    }

    private void fireImpression()
    {
        adEvents.impressionOccurred();
    }

    private void reportError(String message)
    {
        adSession.error( ErrorType.VIDEO, message );
    }
}
