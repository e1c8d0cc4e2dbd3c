/*
 * Configures Open Measurement sessions for HTML display ads: impressions count when the ad is
 * loaded, the native side owns impressions and no side owns media events. The context depends on
 * the ad: with verification script resources it is a native context built from the manager's
 * script content, otherwise an HTML context bound to the given WebView. Each factory returns null
 * on any failure, which stops the session start in the base class.
 */
package com.applovin.impl.sdk.omid;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.ad.AdImpl;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;

import strings.StringDecoder;

public class HtmlAdSessionTracker extends AbstractAdSessionTracker
{
    public HtmlAdSessionTracker(final AdImpl ad)
    {
        super( ad );
    }

    @Override
    public @Nullable AdSessionConfiguration createAdSessionConfiguration()
    {
        try
        {
            return AdSessionConfiguration.createAdSessionConfiguration( CreativeType.HTML_DISPLAY,
                    ImpressionType.LOADED,
                    Owner.NATIVE,
                    Owner.NONE, false );
        }
        catch ( Throwable th )
        {
            if ( Logger2.isDebugEnabled() )
            {
                logger.error( tag, StringDecoder.decode( "", "" ), th );
            }

            return null;
        }
    }

    @Override
    public @Nullable AdSessionContext createAdSessionContext(@Nullable WebView webView)
    {
        try
        {
            // When resources are present the WebView is not used at all.
            if ( ad.getOpenMeasurementVerificationScriptResources().size() > 0 )
            {
                return AdSessionContext.createNativeAdSessionContext( sdk.getOmidManager().getPartner(),
                        sdk.getOmidManager().getScriptContent(),
                        ad.getOpenMeasurementVerificationScriptResources(),
                        ad.getOpenMeasurementContentUrl(),
                        ad.getOpenMeasurementCustomReferenceData() );
            }
            else
            {
                // The WebView may be null here when the session was started without a view.
                return AdSessionContext.createHtmlAdSessionContext( sdk.getOmidManager().getPartner(),
                        webView,
                        ad.getOpenMeasurementContentUrl(),
                        ad.getOpenMeasurementCustomReferenceData() );
            }
        }
        catch ( Throwable th )
        {
            if ( Logger2.isDebugEnabled() )
            {
                logger.error( tag, StringDecoder.decode( "", "" ), th );
            }

            return null;
        }
    }
}
