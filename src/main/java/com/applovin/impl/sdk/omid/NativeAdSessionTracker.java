/*
 * Configures Open Measurement sessions for native display ads, with impressions counted when
 * rendering begins, impressions owned by the native side and media events owned by none. Its
 * context is always a native one built from the partner, the manager's script content and the ad's
 * verification resources, content URL and custom reference data, so the WebView passed in is
 * ignored. Either factory returns null on failure, and the base class then starts no session.
 */
package com.applovin.impl.sdk.omid;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;

import strings.StringDecoder;

public class NativeAdSessionTracker extends AbstractAdSessionTracker
{
    public NativeAdSessionTracker(final AppLovinNativeAdImpl ad)
    {
        super( ad );
    }

    @Override
    public @Nullable AdSessionConfiguration createAdSessionConfiguration()
    {
        try
        {
            return AdSessionConfiguration.createAdSessionConfiguration( CreativeType.NATIVE_DISPLAY,
                    ImpressionType.BEGIN_TO_RENDER,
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
            // Script content stays null until the manager's background load finishes, and it is
            // passed on as it is.
            return AdSessionContext.createNativeAdSessionContext( sdk.getOmidManager().getPartner(),
                    sdk.getOmidManager().getScriptContent(),
                    ad.getOpenMeasurementVerificationScriptResources(),
                    ad.getOpenMeasurementContentUrl(),
                    ad.getOpenMeasurementCustomReferenceData() );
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
