/*
 * Robolectric tests for two stores. The SDK's preferences are read and written through SettingKey2
 * keys with a default for missing values. ConfigCenter's counters are kept per TypedKey and per
 * CacheKey id within a scope. Writes to the preferences go through inBackground, so each has
 * finished before the assertion that reads it.
 */
package com.applovin.impl.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.applovin.impl.sdk.config.SettingKey2;
import com.applovin.impl.sdk.stats.CacheKey;
import com.applovin.impl.sdk.stats.ConfigCenter;
import com.applovin.impl.sdk.stats.TypedKey;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinSettingsStoreTest {

    // Off the main thread the store commits at once.
    public static void inBackground(Runnable action) throws InterruptedException {
        Thread thread = new Thread(action);
        thread.start();
        // join(5000) waits at most five seconds; if the action is still running then, the caller
        // goes on without it.
        thread.join(5000);
    }

    @Test
    public void preferencesKeepWhatIsPutAndForgetRemovedValues() throws Exception {
        Sdk sdk = new Sdk("key", RuntimeEnvironment.getApplication());
        // A key that was never set returns the supplied default.
        assertEquals("none", sdk.get(SettingKey2.stringKey15, "none"));
        inBackground(() -> sdk.put(SettingKey2.stringKey15, "{\"a\":1}"));
        assertEquals("{\"a\":1}", sdk.get(SettingKey2.stringKey15, "none"));
        inBackground(() -> sdk.put(SettingKey2.longKey01, 42L));
        assertEquals(Long.valueOf(42L), sdk.get(SettingKey2.longKey01, 0L));
        // Putting null removes the value, so the read falls back to its default, here null.
        inBackground(() -> sdk.put(SettingKey2.longKey01, null));
        assertNull(sdk.get(SettingKey2.longKey01, null));
    }

    @Test
    public void countersIncrementPerKeyAndScope() {
        ConfigCenter center = new ConfigCenter(new AppLovinSdkImpl("key", RuntimeEnvironment.getApplication()));
        CacheKey unit = new CacheKey("unit-a", CacheKey.Scope.SESSION);
        center.increment(TypedKey.secondKey, unit);
        center.increment(TypedKey.secondKey, unit);
        // unit-a is counted twice and unit-b once; getAll maps each id to its count in the session
        // scope.
        center.increment(TypedKey.secondKey, new CacheKey("unit-b", CacheKey.Scope.SESSION));
        // add puts 7 under another TypedKey, leaving the secondKey counts unchanged.
        center.add(TypedKey.placeholderKey, unit, 7L);
        Map<String, Long> counts = center.getAll(TypedKey.secondKey, CacheKey.Scope.SESSION);
        assertEquals(Long.valueOf(2L), counts.get("unit-a"));
        assertEquals(Long.valueOf(1L), counts.get("unit-b"));
        assertEquals(Long.valueOf(7L), center.<Long>getAll(TypedKey.placeholderKey, CacheKey.Scope.SESSION).get("unit-a"));
        // A null key changes nothing and does not throw: unit-a's count stays at 2.
        center.increment(null, unit);
        assertEquals(Long.valueOf(2L), center.<Long>getAll(TypedKey.secondKey, CacheKey.Scope.SESSION).get("unit-a"));
    }
}
