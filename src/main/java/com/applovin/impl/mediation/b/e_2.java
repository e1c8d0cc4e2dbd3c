/*
 * Base for ad types that resolve sizing and viewability numbers from the ad object, with SDK
 * settings as defaults. Two int lookups choose their default setting key by ad format, covering
 * banner, MREC, leader and native. Any other format returns 0 without reading the ad object. Three
 * further lookups default to -1 so that yN() can tell whether any of them was supplied.
 */
package com.applovin.impl.mediation.b;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxAdFormat;

import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

public abstract class e_2 extends a_2
{
    public int yH() 
    {
        final com.applovin.impl.sdk.config.SettingKey<Integer> val;
        final MaxAdFormat adFormat = getFormat();

        // Each format has its own setting: 134, 136, 138 or 140 here, paired with 135, 137, 139 or
        // 141 in yI().
        if (adFormat == MaxAdFormat.BANNER)
        {
            val = com.applovin.impl.sdk.config.SettingKey.SETTING_134;
        }
        else if (adFormat == MaxAdFormat.MREC)
        {
            val = com.applovin.impl.sdk.config.SettingKey.SETTING_136;
        }
        else if (adFormat == MaxAdFormat.LEADER) 
        {
            val = com.applovin.impl.sdk.config.SettingKey.SETTING_138;
        }
        else if (adFormat == MaxAdFormat.NATIVE)
        {
            val = com.applovin.impl.sdk.config.SettingKey.SETTING_140;
        } 
        else 
        {
            val = null;
        }

        // With no setting key, as for any format outside the four above, the ad object is not read
        // and 0 is returned.
        return val != null ? getIntFromAdObject(StringDecoder.decode("", ""), sdk.a(val)) : 0;
    }

    public int yI()
    {
        final com.applovin.impl.sdk.config.SettingKey<Integer> val;
        final MaxAdFormat adFormat = getFormat();

        if (adFormat == MaxAdFormat.BANNER)
        {
            val = com.applovin.impl.sdk.config.SettingKey.SETTING_135;
        }
        else if (adFormat == MaxAdFormat.MREC)
        {
            val = com.applovin.impl.sdk.config.SettingKey.SETTING_137;
        }
        else if (adFormat == MaxAdFormat.LEADER)
        {
            val = com.applovin.impl.sdk.config.SettingKey.SETTING_139;
        }
        else if (adFormat == MaxAdFormat.NATIVE)
        {
            val = com.applovin.impl.sdk.config.SettingKey.SETTING_141;
        }
        else
        {
            val = null;
        }

        // Same pattern as yH(), with the odd-numbered settings; a null key again yields 0.
        return val != null ? getIntFromAdObject(StringDecoder.decode("", ""), sdk.a(val)) : 0;
    }

    public e_2(final int index, final Map<String, Object> localExtraParameters,
               final JSONObject adObject, final JSONObject fullResponse,
               @Nullable final com.applovin.impl.mediation.g_2 listener, final n_2 sdk)
    {
        super(index, localExtraParameters, adObject, fullResponse, listener, sdk);
    }

    public float yJ()
    {
        // Only the setting default is divided by 100. A setting of 50 gives a default of 0.5,
        // while a value found in the ad object is used unscaled.
        final float viewabilityRatio = getFloatFromAdObject(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_142).floatValue() / 100.0f);
        return viewabilityRatio;
    }

    public int yK()
    {
        // The -1 default marks the key as absent for yN().
        return getIntFromAdObject(StringDecoder.decode("", ""), -1);
    }

    public float yL()
    {
        return getFloatFromAdObject(StringDecoder.decode("", ""), -1);
    }

    public float yM()
    {
        return getFloatFromAdObject(StringDecoder.decode("", ""), -1);
    }

    public boolean yN() 
    {
        // True as soon as any of the three values is zero or more. Evaluation stops at the first
        // one that is, so the later lookups may not run.
        return yK() >= 0 || yL() >= 0 || yM() >= 0;
    }

    public long yO()
    {
        // The ad object's value wins; SETTING_143 applies only when the key is missing.
        return getLongFromAdObject(StringDecoder.decode("", ""), sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_143));
    }
}
