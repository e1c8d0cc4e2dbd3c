package com.applovin.impl.privacy.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.applovin.impl.sdk.Sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The IAB TCF keys' names are hidden strings (empty), so every TCF value the manager reads shares the one
// preference name "": the test stores there what a CMP would store.
@RunWith(RobolectricTestRunner.class)
public class ApplovinTcfConsentTest {

    @Test
    public void readsTcfValuesFromPreferencesAndFollowsTheirChanges() {
        Sdk sdk = new Sdk("key", RuntimeEnvironment.getApplication());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        preferences.edit().putString("", "1101").commit();

        TcfConsentManager manager = new TcfConsentManager(sdk);
        // A numeric string is read as the number; the subject-to-GDPR flag takes only its accepted values.
        assertEquals(Integer.valueOf(1101), manager.getGdprApplies());
        assertNull(manager.getSubjectToGdpr());
        assertEquals("1101", manager.getConsentString());
        // Consent bit strings are indexed from 1.
        assertTrue(manager.getTcfVendorConsentStatus(1));
        assertFalse(manager.getTcfVendorConsentStatus(3));
        assertTrue(manager.getPurposeConsentStatus(4));
        assertFalse(manager.getSpecialFeatureOptInStatus(5));

        // A long stored by the CMP is read as an int when it changes.
        preferences.edit().putLong("", 1L).commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(1), manager.getGdprApplies());

        // Clearing all preferences forgets the cached values.
        preferences.edit().clear().commit();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.getGdprApplies());
        assertNull(manager.getConsentString());
        assertNull(manager.getTcfVendorConsentStatus(1));
        assertNull(manager.getCmpPresent());
        assertNull(manager.getPurposeConsentStatus(4));
        assertNull(manager.getSpecialFeatureOptInStatus(5));
    }
}
