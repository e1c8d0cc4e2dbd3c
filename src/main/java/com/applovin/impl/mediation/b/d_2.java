/*
 * Native-ad variant of the same ad wrapper, reading its lifetime from the ad object, then the full
 * response, then longSettingP. Time-to-live is that lifetime minus the time passed since ye(), as
 * in the sibling class. Expiry and the view getters and setters are forwarded: setExpired() goes
 * to the MaxNativeAd, and the view accessors go to the inherited avf holder. The two AtomicBoolean
 * fields are handed out as objects so callers can test-and-set them.
 */
package com.applovin.impl.mediation.b;

import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.BundleUtils;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import strings.StringDecoder;

public class d_2 extends e_2 implements com.applovin.impl.sdk.ad.g_2
{
    private final AtomicBoolean avm = new AtomicBoolean();
    private final AtomicBoolean avn = new AtomicBoolean();

    public d_2(final int index, final Map<String, Object> localExtraParameters,
               final JSONObject adObject, final JSONObject fullResponse, final n_2 sdk)
    {
        super(index, localExtraParameters, adObject, fullResponse, null, sdk);
    }

    private long yA()
    {
        // A negative value, including the -1 default for a missing key, counts as unset.
        final long customConfigTTL = getLongFromAdObject(StringDecoder.decode("", ""), -1L);
        if (customConfigTTL < 0)
        {
            return getLongFromFullResponse(StringDecoder.decode("", ""), 
                sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingP));
        }
        return customConfigTTL;
    }

    @Override
    public long getTimeToLiveMillis()
    {
        final long secondsPassed = SystemClock.elapsedRealtime() - ye();
        final long adExpiration = yA();
        // Example: with a lifetime of 900,000 and 300,000 elapsed, this returns 600,000.
        return adExpiration - secondsPassed;
    }

    @Override
    public void setExpired()
    {
        final MaxNativeAd nativeAd = getNativeAd();
        // With no native ad loaded there is nothing to mark, so the call does nothing.
        if (nativeAd != null)
        {
            nativeAd.setExpired();
        }
    }

    private d_2(final d_2 toCopy, final com.applovin.impl.mediation.g_2 listener)
    {
        // The copy gets new avm and avn flags, because only the constructor arguments are carried
        // over.
        super(toCopy.ah(), toCopy.getLocalExtraParameters(), toCopy.yQ(), toCopy.yP(), listener, toCopy.sdk);
    }
    
    public void c(@Nullable final ViewGroup view)
    {
        avf.b(view);
    }

    public boolean isContainerClickable() 
    {
        // The key in the ad object wins when present; otherwise booleanSettingU decides.
        return b(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SdkSettings.booleanSettingU));
    }

    @Override
    public a_2 k(final com.applovin.impl.mediation.g_2 listener)
    {
        return new d_2(this, listener);
    }

    public void setNativeAdView(@Nullable final MaxNativeAdView view)
    {
        avf.a(view);
    }

    public boolean uF()
    {
        return avf == null;
    }

    @Nullable
    public MaxNativeAdView yC()
    {
        return avf.uo();
    }

    @Nullable
    public ViewGroup yD()
    {
        return avf.up();
    }

    public String yE() 
    {
        // A missing key yields the empty string rather than null.
        return BundleUtils.getString(StringDecoder.decode("", ""), "", getServerParameters());
    }

    public AtomicBoolean yF()
    {
        return avm;
    }

    public AtomicBoolean yG()
    {
        return avn;
    }
}
