/*
 * Wraps one mediated ad's JSON payload and answers timing and flag queries, mostly by reading a
 * key from the ad object first and falling back to the full response or an SDK setting. Remaining
 * time-to-live is a configured lifetime minus the time passed since ye(), measured with the
 * monotonic SystemClock.elapsedRealtime. A one-shot slot holds a TrackingEntry that yy() hands out
 * once, next to a flag set by yx(). Copies made by k() share that slot and that flag, while avk,
 * avl and isExpired belong to each instance.
 */
package com.applovin.impl.mediation.b;

import android.os.SystemClock;

import com.applovin.impl.sdk.n_2;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import strings.StringDecoder;

public class c_2 extends a_2 implements com.applovin.impl.sdk.ad.g_2
{
    /**
     * Holds at most one pending entry: a(...) stores it and yy() takes it, leaving null behind.
     */
    private final AtomicReference<com.applovin.impl.sdk.dialog.TrackingEntry> avi;
    private final AtomicBoolean avj;
    /**
     * Left out of the copy constructor, so each copy starts with its own false flag; yz() returns
     * the object itself so callers can test-and-set it.
     */
    private final AtomicBoolean avk = new AtomicBoolean();

    public c_2(final int index, final Map<String, Object> localExtraParameters,
               final JSONObject adObject, final JSONObject fullResponse, final n_2 sdk)
    {
        // No listener is passed here; one is attached only when k() builds a copy.
        super(index, localExtraParameters, adObject, fullResponse, null, sdk);
        avi = new AtomicReference<>();
        avj = new AtomicBoolean();
    }

    /**
     * Any negative value in the ad object, including the -1 default when the key is absent, counts
     * as unset and sends the lookup to the full response, with longSettingO as the last default.
     */
    private long yA() 
    {
        final long primaryTtl = getLongFromAdObject(StringDecoder.decode("", ""), -1L);
        if (primaryTtl < 0) 
        {
            return getLongFromFullResponse(StringDecoder.decode("", ""), 
                sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingO));
        }
        return primaryTtl;
    }

    @Override
    public long getTimeToLiveMillis()
    {
        // Example: with yA() at 3,600,000 and 1,000,000 elapsed since ye(), this returns
        // 2,600,000; once the whole lifetime has passed, the result goes negative.
        final long secondsPassed = SystemClock.elapsedRealtime() - ye();
        return yA() - secondsPassed;
    }

    public long yo() 
    {
        final long explicitTimeout = getLongFromAdObject(StringDecoder.decode("", ""), -1L);
        // Zero counts as an explicit value here; only a negative result, such as the -1 default,
        // falls through to the full response.
        if (explicitTimeout >= 0)
        {
            return explicitTimeout;
        }
        return getLongFromFullResponse(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingS));
    }

    public boolean yp()
    {
        // The setting-backed lookup runs only when the first lookup is false, because ||
        // short-circuits.
        return b(StringDecoder.decode("", ""), Boolean.FALSE) ||
            a(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SdkSettings.booleanSettingN));
    }
    
    public boolean yq() 
    {
        return b(StringDecoder.decode("", ""), Boolean.FALSE) ||
            a(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SdkSettings.booleanSettingO));
    }

    public long yr()
    {
        final long explicitTimeout = getLongFromAdObject(StringDecoder.decode("", ""), -1L);
        if (explicitTimeout >= 0) 
        {
            return explicitTimeout;
        }
        return getLongFromFullResponse(StringDecoder.decode("", ""),
            sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingT));
    }

    public long ys() 
    {
        // A ye() of zero or less means no start time was recorded, so -1 is returned as a sentinel
        // instead of a bogus duration.
        if (ye() > 0L)
        {
            return SystemClock.elapsedRealtime() - ye();
        }
        return -1L;
    }

    public long yt()
    {
        final long amazonDefaultTtl = getLongFromAdObject(StringDecoder.decode("", ""), -1L);

        if (amazonDefaultTtl >= 0) 
        {
            return amazonDefaultTtl;
        }

        // Falls back to the SDK-wide setting
        return sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingJ);
    }

    private c_2(final c_2 toCopy, final com.applovin.impl.mediation.g_2 listener)
    {
        super(toCopy.ah(), toCopy.getLocalExtraParameters(), toCopy.yQ(), toCopy.yP(), listener, toCopy.sdk);
        // Copies share the same reference, so an entry taken through any copy is gone for all of
        // them.
        avi = toCopy.avi;
        avj = toCopy.avj;
    }
    
    public void a(final com.applovin.impl.sdk.dialog.TrackingEntry trackingEntry) 
    {
        avi.set(trackingEntry);
    }

    /**
     * A plain field, not copied by the copy constructor.
     */
    private boolean avl;
    public void aH(final boolean ready) 
    {
        this.avl = ready;
    }

    public String getMCode()
    {
        return getStringFromFullResponse(StringDecoder.decode("", ""), "");
    }

    @Override
    public a_2 k(final com.applovin.impl.mediation.g_2 listener)
    {
        return new c_2(this, listener);
    }

    private boolean isExpired;
    @Override
    public void setExpired()
    {
        isExpired = true;
    }

    public boolean yB() 
    {
        return avl;
    }

    public long yu()
    {
        // No negative check here: a present key is used as is, and the setting is only the default
        // for a missing key.
        return getLongFromAdObject(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingK));
    }

    public boolean yv() 
    {
        return b(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SdkSettings.booleanSettingG));
    }

    public boolean yw()
    {
        return avj.get();
    }

    public void yx()
    {
        avj.set(true);
    }

    /**
     * Returns the stored value and clears it, so that it is handed out only once.
     */
    public com.applovin.impl.sdk.dialog.TrackingEntry yy()
    {
        return avi.getAndSet(null);
    }

    public AtomicBoolean yz()
    {
        return avk;
    }
}
