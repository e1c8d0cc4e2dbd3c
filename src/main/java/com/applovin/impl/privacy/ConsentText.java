/*
 * Defines three consent settings (ads, analytics and marketing), each pairing a display name with
 * a boolean preference key, and reads and writes their stored values through a Context-backed
 * preferences store. Each setter stores its value and reports whether it differs from the one
 * stored before. describeAll() builds one newline-prefixed line per setting, in ads, analytics,
 * marketing order. A null Context is logged and treated as having no stored value.
 */
package com.applovin.impl.privacy;

import android.content.Context;

import com.applovin.impl.sdk.config.PreferencesStore;
import com.applovin.impl.sdk.config.SettingKey2;
import com.applovin.impl.sdk.Logger2;
import strings.StringDecoder;

public class ConsentText
{
    /**
     * Shared static instances; the setters below write to the same keys these settings read.
     */
    private static final ConsentSetting adsSetting = new ConsentSetting( StringDecoder.decode( "", "" ), SettingKey2.booleanKey03 );
    private static final ConsentSetting analyticsSetting = new ConsentSetting( StringDecoder.decode( "", "" ), SettingKey2.booleanKey02 );
    private static final ConsentSetting marketingSetting = new ConsentSetting( StringDecoder.decode( "", "" ), SettingKey2.booleanKey04 );

    public static String describeAll(Context context)
    {
        return describe( ConsentText.adsSetting, context ) + describe( analyticsSetting, context ) + describe( marketingSetting, context );
    }

    private static String describe(ConsentSetting current, Context context)
    {
        // Each line is a newline, the setting's name, a fixed separator text and the value text
        // from describeValue().
        return new StringBuilder().append( "\n" ).append( ConsentSetting.nameOf( current ) ).append( StringDecoder.decode( "", "" ) ).append( current.describeValue( context ) ).toString();
    }

    public static boolean setAdsConsent(boolean newValue, Context context)
    {
        return setConsent( SettingKey2.booleanKey03, newValue, context );
    }

    // Stores the new value and reports whether it differs from the previously stored one
    private static boolean setConsent(SettingKey2<Boolean> key, Boolean newValue, Context context)
    {
        // Without a Context nothing is stored and the call reports no change.
        if ( context == null )
        {
            Logger2.log( StringDecoder.decode( "", "" ), StringDecoder.decode( "", "" ) + key );

            return false;
        }

        // Read before the write so the comparison sees the old value; the null default marks a
        // value that was never stored.
        final Boolean prevValue = PreferencesStore.getFromContext( key, null, context );

        PreferencesStore.putToContext( key, newValue, context );

        // A first write always counts as a change: unset followed by true returns true.
        return prevValue != null ? prevValue != newValue : true;
    }

    public static ConsentSetting getAdsSetting() {
        return adsSetting;
    }

    public static ConsentSetting getAnalyticsSetting() {
        return analyticsSetting;
    }

    public static ConsentSetting getMarketingSetting() {
        return marketingSetting;
    }

    public static boolean setAnalyticsConsent(boolean newValue, Context context)
    {
        return setConsent( SettingKey2.booleanKey02, newValue, context );
    }

    public static boolean setMarketingConsent(boolean newValue, Context context)
    {
        return setConsent( SettingKey2.booleanKey04, newValue, context );
    }



    public static class ConsentSetting {

        private final String name;
        private final SettingKey2<Boolean> setting;

        public ConsentSetting(String name, SettingKey2<Boolean> setting)
        {
            this.name = name;
            this.setting = setting;
        }

        public Boolean getValue(Context context)
        {
            // Null here means the same as a missing value, so callers cannot tell a null Context
            // from an unset consent.
            if ( context == null )
            {
                Logger2.log( StringDecoder.decode( "", "" ), StringDecoder.decode( "", "" ) + setting );
                return null;
            }
            return PreferencesStore.getFromContext( setting, null, context );
        }

        public String describeValue(Context context)
        {
            Boolean consentSet = getValue( context );
            // An unset value falls back to a fixed text instead of "null".
            return consentSet != null ? consentSet.toString() : StringDecoder.decode( "", "" );
        }

        public String getName()
        {
            return name;
        }

        /**
         * current must not be null; the call just forwards to getName().
         */
        public static String nameOf(ConsentSetting current)
        {
            return current.getName();
        }
    }
}
