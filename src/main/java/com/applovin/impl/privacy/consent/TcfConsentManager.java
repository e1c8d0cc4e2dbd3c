/*
 * Keeps an in-memory copy of consent values stored in the app's default SharedPreferences and
 * keeps it current by listening for preference changes. The constructor registers itself as the
 * change listener, then reads each cached key once, turning loosely typed numeric entries into
 * Integers through readIntPreference and readSubjectToGdpr. Each later change to a known key
 * refreshes only that cached field. Some keys also recompute the analytics consent flag through
 * updateConsentState or call sdk.onConsentUpdated. TcfListener objects taken from ad units are
 * told vendor and purpose states when registered and again on later changes, and the getters
 * answer per-index queries from the cached strings.
 */
package com.applovin.impl.privacy.consent;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.privacy.ConsentText;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.config.PreferencesStore;
import com.applovin.impl.sdk.config.SettingKey2;
import com.applovin.impl.sdk.utils.StringUtils;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences holds registered change listeners only weakly, so this manager keeps receiving
 * updates only while something else holds a reference to it.
 */
public class TcfConsentManager implements SharedPreferences.OnSharedPreferenceChangeListener
{
    private final Sdk sdk;
    private final SharedPreferences preferences;
    /**
     * Null when the key is absent or its value could not be read as an int, for example a
     * non-numeric string.
     */
    @Nullable
    private Integer gdprApplies;
    @Nullable
    private Integer cmpPresent;
    /**
     * Only ever 1, 0 or null, because readSubjectToGdpr turns any other stored value into null.
     */
    @Nullable
    private Integer subjectToGdpr;
    @Nullable
    private String consentString;
    @Nullable
    private String additionalConsentString;
    /**
     * The three strings below are not marked nullable but stay null until their keys exist, and
     * each query getter returns null in that case.
     */
    private String vendorConsents;
    private String purposeConsents;
    private String specialFeatureOptIns;
    /**
     * Listeners are kept in registration order with duplicates allowed, and they are never
     * removed.
     */
    private final List<TcfListener> consentListeners = new ArrayList<>();

    public TcfConsentManager(Sdk sdk) {
        this.sdk = sdk;
        // The SDK logger is used while the preferences below are read, so the sdk field has to be
        // assigned first.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(Sdk.getApplicationContext());
        // Registering before the initial reads means a write that lands during construction still
        // reaches onSharedPreferenceChanged instead of being missed.
        this.preferences.registerOnSharedPreferenceChangeListener(this);

        gdprApplies = readIntPreference(SettingKey2.objectKey01.getName());
        cmpPresent = readIntPreference(SettingKey2.objectKey02.getName());
        subjectToGdpr = readSubjectToGdpr();
        consentString = PreferencesStore.read(SettingKey2.stringKey08, null, this.preferences, false);
        additionalConsentString = PreferencesStore.read(SettingKey2.stringKey09, null, this.preferences, false);
        vendorConsents = PreferencesStore.read(SettingKey2.stringKey10, null, this.preferences, false);
        purposeConsents = PreferencesStore.read(SettingKey2.stringKey12, null, this.preferences, false);
        specialFeatureOptIns = PreferencesStore.read(SettingKey2.stringKey14, null, this.preferences, false);
        // Runs once at startup so the analytics consent flag matches the stored value; when it
        // yields a state it also calls sdk.onConsentUpdated from inside the constructor.
        updateConsentState(additionalConsentString);
    }

    @Nullable
    private Integer readSubjectToGdpr() {
        // Accepts an int, long, boolean or string value and normalizes it to 1 or 0
        if (!preferences.contains(SettingKey2.objectKey03.getName())) {
            // An absent key gives null, not 0, so callers can tell "never set" apart from an
            // explicit 0.
            return null;
        }

        // The typed reads run in the order int, long, boolean, string, and the first non-null
        // result decides the outcome.
        final Integer publisherRestrictionsIntValue = PreferencesStore.readTypedLogged(SettingKey2.objectKey03.getName(), null, Integer.class, preferences, false);
        if (publisherRestrictionsIntValue != null) {
            if (publisherRestrictionsIntValue == 1 || publisherRestrictionsIntValue == 0) {
                return publisherRestrictionsIntValue;
            } else {
                sdk.getLogger();
                if (Logger2.isLoggingEnabled()) {
                    sdk.getLogger().logWarning(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + publisherRestrictionsIntValue
                                    + StringDecoder.decode("", "") + SettingKey2.objectKey03.getName()
                                    + StringDecoder.decode("", ""));
                }
                // An int outside 0 and 1, such as 2, returns null at once without trying the other
                // types, so a bad int is never reinterpreted as a string.
                return null;
            }
        }

        final Long publisherRestrictionsLongValue = PreferencesStore.readTypedLogged(SettingKey2.objectKey03.getName(), null, Long.class, preferences, false);
        if (publisherRestrictionsLongValue != null) {
            if (publisherRestrictionsLongValue == 1L || publisherRestrictionsLongValue == 0) {
                return publisherRestrictionsLongValue.intValue();
            } else {
                sdk.getLogger();
                if (Logger2.isLoggingEnabled()) {
                    sdk.getLogger().logWarning(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + publisherRestrictionsLongValue
                                    + StringDecoder.decode("", "") + SettingKey2.objectKey03.getName()
                                    + StringDecoder.decode("", ""));
                }
                return null;
            }
        }

        final Boolean publisherRestrictionsBooleanValue = PreferencesStore.readTypedLogged(SettingKey2.objectKey03.getName(), null, Boolean.class, preferences, false);
        if (publisherRestrictionsBooleanValue != null) {
            // true gives 1 and false gives 0.
            return publisherRestrictionsBooleanValue ? 1 : 0;
        }

        final String publisherRestrictionsStringValue = PreferencesStore.readTypedLogged(SettingKey2.objectKey03.getName(), null, String.class, preferences, false);
        if (publisherRestrictionsStringValue != null) {
            // Two accepted spellings map to 1 and two more map to 0; any other string is logged
            // and falls through to the null at the end.
            if (StringDecoder.decode("", "").equals(publisherRestrictionsStringValue) || StringDecoder.decode("", "").equals(publisherRestrictionsStringValue)) {
                return 1;
            } else if (StringDecoder.decode("", "").equals(publisherRestrictionsStringValue) || StringDecoder.decode("", "").equals(publisherRestrictionsStringValue)) {
                return 0;
            } else {
                sdk.getLogger();
                if (Logger2.isLoggingEnabled()) {
                    sdk.getLogger().logWarning(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + publisherRestrictionsStringValue
                                    + StringDecoder.decode("", "") + SettingKey2.objectKey03.getName()
                                    + StringDecoder.decode("", ""));
                }
            }
        }

        return null;
    }

    /**
     * Runs only when the whole preference file is cleared. It resets every cached field, then
     * sends null to every listener whatever its kind; it neither recomputes analytics consent nor
     * calls sdk.onConsentUpdated.
     */
    private void clearCachedValues() {
        gdprApplies = null;
        cmpPresent = null;
        subjectToGdpr = null;
        consentString = null;
        additionalConsentString = null;
        vendorConsents = null;
        purposeConsents = null;
        specialFeatureOptIns = null;

        for (final TcfListener listener : consentListeners) {
            listener.onConsentChanged(null);
        }
    }

    /**
     * Each entry starts on a new line as the label, a separator, then the value's toString() or a
     * fixed placeholder when the value is null.
     */
    private String appendLabeledValue(String label, @Nullable Object value) {
        return new StringBuilder("\n").append(label).append(StringDecoder.decode("", ""))
                   .append(value != null ? value.toString() : StringDecoder.decode("", ""))
                   .toString();
    }

    @Nullable
    private Integer readIntPreference(String key) {
        // A missing key skips every typed read and returns null straight away.
        if (preferences.contains(key)) {
            final Integer intValue = PreferencesStore.readTypedLogged(key, null, Integer.class, preferences, false);
            if (intValue != null) {
                return intValue;
            }

            final Long longValue = PreferencesStore.readTypedLogged(key, null, Long.class, preferences, false);
            if (longValue != null) {
                // A long is accepted only inside int range, so 5L gives 5, while 3000000000L is
                // skipped and the string read is tried next.
                if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                    return longValue.intValue();
                }
            }

            final String stringValue = PreferencesStore.readTypedLogged(key, null, String.class, preferences, false);
            if (stringValue != null) {
                if (StringUtils.isNumeric(stringValue)) {
                    // Only strings that StringUtils.isNumeric accepts reach parseInt; any other
                    // string is logged and gives null.
                    return Integer.parseInt(stringValue);
                } else {
                    sdk.getLogger();
                    if (Logger2.isLoggingEnabled()) {
                        sdk.getLogger().logWarning(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + stringValue
                                        + StringDecoder.decode("", "") + key
                                        + StringDecoder.decode("", ""));
                    }
                }
            }
        }
        return null;
    }

    /**
     * The parameter shadows the field of the same name; both callers pass the additional consent
     * string, not the field named consentString.
     */
    private void updateConsentState(@Nullable String consentString) {
        sdk.getLogger();
        if (Logger2.isLoggingEnabled()) {
            Logger2 logger2 = sdk.getLogger();
            String tag = StringDecoder.decode("", "");
            logger2.logDebug(tag, StringDecoder.decode("", "") + consentString);
        }
        // The state at index 1301 of the given string decides the analytics consent flag.
        final Boolean hasRequiredConsent = ConsentStringUtils.getConsentState(1301, consentString);
        if (hasRequiredConsent == null) {
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
            // With no determinable state the stored analytics flag is left as it was and
            // sdk.onConsentUpdated is not called.
            return;
        }

        if (hasRequiredConsent) {
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
            ConsentText.setAnalyticsConsent(true, Sdk.getApplicationContext());
        } else {
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
            ConsentText.setAnalyticsConsent(false, Sdk.getApplicationContext());
        }

        // Reached only after the flag was written, true or false, so the SDK is told about changes
        // only when a state was found.
        sdk.onConsentUpdated();
    }

    /**
     * Vendor listeners give their own index, and the code subtracts one before the flag lookup, so
     * index 1 reads position 0.
     */
    private void updateVendorConsents(@Nullable String vendorConsents) {
        if (vendorConsents != null) {
            for (final TcfListener listener : consentListeners) {
                if (listener.getKind() == TcfListener.ConsentKind.VENDOR && listener.getIndex() != null) {
                    listener.onConsentChanged(ConsentStringUtils.isFlagSet(vendorConsents, listener.getIndex() - 1));
                }
            }
        } else {
            // When the vendor string is missing, every listener, purpose ones included, is sent
            // null.
            for (final TcfListener listener : consentListeners) {
                listener.onConsentChanged(null);
            }
        }
    }

    /**
     * Unlike the vendor path, the listener index goes to getConsentState unchanged, with no minus
     * one. Listeners of other kinds, and those with a null index, are not notified.
     */
    private void updatePurposeConsents(@Nullable String consentString) {
        for (final TcfListener listener : consentListeners) {
            if (listener.getKind() == TcfListener.ConsentKind.PURPOSE && listener.getIndex() != null) {
                listener.onConsentChanged(ConsentStringUtils.getConsentState(listener.getIndex(), consentString));
            }
        }
    }

    /**
     * Appends each ad unit's listener and then pushes the current cached state at once, so new
     * listeners do not wait for the next preference change; listeners added earlier are notified
     * again too.
     */
    public void registerConsentListeners(List<AdUnit> adUnits) {
        for (final AdUnit adUnit : adUnits) {
            consentListeners.add(adUnit.getTcfListener());
        }

        updateVendorConsents(vendorConsents);
        updatePurposeConsents(additionalConsentString);
    }

    @Nullable
    public Boolean getPurposeConsentStatus(int index) {
        // The same one-based convention as the vendor listeners applies: index 3 checks position 2
        // of the cached purpose string.
        return purposeConsents == null ? null : ConsentStringUtils.isFlagSet(purposeConsents, index - 1);
    }

    @Nullable
    public Boolean getSpecialFeatureOptInStatus(int index) {
        return specialFeatureOptIns == null ? null : ConsentStringUtils.isFlagSet(specialFeatureOptIns, index - 1);
    }

    @Nullable
    public Boolean getTcfVendorConsentStatus(int index) {
        // Reads the cached vendor string, which the onSharedPreferenceChanged branch for
        // stringKey10 keeps current.
        return vendorConsents == null ? null : ConsentStringUtils.isFlagSet(vendorConsents, index - 1);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, @Nullable String key) {
        // A null key makes the cache be dropped entirely instead of re-read, since no single key
        // says what changed.
        if (key == null) {
            // This should only happen if all SharedPreferences were cleared
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
            clearCachedValues();
            return;
        }

        if (key.equals(SettingKey2.objectKey01.getName())) {
            // Each branch re-reads only the key that changed, so the other cached fields keep
            // their earlier values.
            gdprApplies = readIntPreference(key);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key + StringDecoder.decode("", "")
                                + gdprApplies);
            }
            // Only this key and stringKey08 call sdk.onConsentUpdated directly; stringKey09
            // reaches it through updateConsentState, and the remaining keys only refresh the cache
            // and log.
            sdk.onConsentUpdated();
        } else if (key.equals(SettingKey2.objectKey02.getName())) {
            cmpPresent = readIntPreference(key);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key + StringDecoder.decode("", "")
                                + cmpPresent);
            }
        } else if (key.equals(SettingKey2.objectKey03.getName())) {
            subjectToGdpr = readSubjectToGdpr();
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key + StringDecoder.decode("", "")
                                + subjectToGdpr);
            }
        } else if (key.equals(SettingKey2.stringKey08.getName())) {
            // From here on, values are read with readTyped straight from the SharedPreferences
            // passed in, not through the int and long fallbacks used for the numeric keys.
            consentString = PreferencesStore.readTyped(key, null, String.class, sharedPreferences);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key + StringDecoder.decode("", "")
                                + consentString);
            }
            sdk.onConsentUpdated();
        } else if (key.equals(SettingKey2.stringKey09.getName())) {
            additionalConsentString = PreferencesStore.readTyped(key, null, String.class, sharedPreferences);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key + StringDecoder.decode("", "")
                                + additionalConsentString);
            }
            // Recomputes the analytics flag before purpose listeners are notified; both use the
            // same freshly read string.
            updateConsentState(additionalConsentString);
            updatePurposeConsents(additionalConsentString);
        } else if (key.equals(SettingKey2.stringKey10.getName())) {
            vendorConsents = PreferencesStore.readTyped(key, null, String.class, sharedPreferences);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key + StringDecoder.decode("", "")
                                + vendorConsents);
            }
            // A removed vendor key arrives here as null, which makes updateVendorConsents send
            // null to every listener.
            updateVendorConsents(vendorConsents);
        } else if (key.equals(SettingKey2.stringKey11.getName())) {
            // Read only for logging; the value is not kept or passed on.
            final String purposeLegitimateInterests = PreferencesStore.readTyped(key, null, String.class, sharedPreferences);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key
                                + StringDecoder.decode("", "") + purposeLegitimateInterests);
            }
        } else if (key.equals(SettingKey2.stringKey12.getName())) {
            // Updates the cache behind getPurposeConsentStatus, but no listener is notified.
            purposeConsents = PreferencesStore.readTyped(key, null, String.class, sharedPreferences);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key + StringDecoder.decode("", "")
                                + purposeConsents);
            }
        } else if (key.equals(SettingKey2.stringKey13.getName())) {
            // Like the branch for stringKey11, this value is logged and then dropped.
            final String vendorLegitimateInterests = PreferencesStore.readTyped(key, null, String.class, sharedPreferences);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key
                                + StringDecoder.decode("", "") + vendorLegitimateInterests);
            }
        } else if (key.equals(SettingKey2.stringKey14.getName())) {
            // Updates the cache behind getSpecialFeatureOptInStatus, and no listener or SDK
            // callback follows.
            specialFeatureOptIns = PreferencesStore.readTyped(key, null, String.class, sharedPreferences);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key + StringDecoder.decode("", "")
                                + specialFeatureOptIns);
            }
        } else if (key.contains(StringDecoder.decode("", ""))) {
            final String customVendorConsents = PreferencesStore.readTyped(key, null, String.class, sharedPreferences);
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().logDebug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key
                                + StringDecoder.decode("", "") + customVendorConsents);
            }
        }
    }

    /**
     * Lists six labelled entries, each on its own line: a readable form of gdprApplies, the raw
     * cached numbers, and the two consent strings, with a placeholder where a value is unset.
     */
    public String getDebugState() {
        return appendLabeledValue(StringDecoder.decode("", ""), getGdprAppliesString())
                + appendLabeledValue(StringDecoder.decode("", ""), gdprApplies)
                + appendLabeledValue(StringDecoder.decode("", ""), cmpPresent)
                + appendLabeledValue(SettingKey2.objectKey03.getName(), subjectToGdpr)
                + appendLabeledValue(SettingKey2.stringKey08.getName(), consentString)
                + appendLabeledValue(SettingKey2.stringKey09.getName(), additionalConsentString);
    }

    @Nullable
    public String getGdprAppliesString() {
        // gdprApplies is passed as is, so ErrorMessages.messageForCode receives null when the key
        // is absent.
        return ErrorMessages.messageForCode(gdprApplies);
    }

    public boolean hasAdditionalConsent() {
        // Depends only on the format of the additional consent string, not on any consent state
        // inside it.
        return ConsentStringUtils.isValidFormat(additionalConsentString);
    }

    @Nullable
    public Integer getGdprApplies() {
        return gdprApplies;
    }

    @Nullable
    public Integer getCmpPresent() {
        return cmpPresent;
    }

    @Nullable
    public Integer getSubjectToGdpr() {
        return subjectToGdpr;
    }

    @Nullable
    public String getConsentString() {
        return consentString;
    }

    @Nullable
    public String getAdditionalConsentString() {
        return additionalConsentString;
    }

    public List<TcfListener> getConsentListeners() {
        // Returns the live list, not a copy, so changes made through it alter who is notified.
        return consentListeners;
    }

    @Nullable
    public Boolean getAdditionalConsentStatus(int index) {
        // Reads the additional consent string as it is now, with the index passed unchanged to
        // getConsentState, the same way updatePurposeConsents does.
        return ConsentStringUtils.getConsentState(index, additionalConsentString);
    }
}
