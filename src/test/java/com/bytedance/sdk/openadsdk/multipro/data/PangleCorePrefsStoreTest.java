/*
 * Tests MultiProcessPrefs and PrefsStore against the Robolectric application: put and get for each
 * value type, removal and clearing, a special key kept in its own store, calls made with no
 * context, and calls made after the SDK is initialized in multi-process mode. setUp restores
 * AppContext before every test because one test nulls it. tearDown resets PAGSdk's static context
 * and config so that the multi-process init does not carry over into later tests.
 */
package com.bytedance.sdk.openadsdk.multipro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.core.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PangleCorePrefsStoreTest {
  @Before
  public void setUp() {
    // Every test needs the context set first, since returnsDefaultsWithoutAContext leaves it null.
    AppContext.setContext(RuntimeEnvironment.getApplication());
  }

  @After
  public void tearDown() {
    // These are the static fields that PAGSdk.init can leave set. Clearing them returns the next
    // test to single-process storage.
    PAGSdk.context = null;
    PAGSdk.config = null;
  }

  @Test
  public void keepsAndReturnsValuesOfEachType() {
    // Each type is written under its own key in one store. The float is read back through
    // readFloat with an explicit context, and a store that was never written returns the caller's
    // default.
    MultiProcessPrefs.putString("store", "name", "value");
    MultiProcessPrefs.putInteger("store", "count", 7);
    MultiProcessPrefs.putLong("store", "time", 1234567890123L);
    MultiProcessPrefs.putBoolean("store", "flag", true);
    MultiProcessPrefs.putFloat("store", "rate", 0.5f);

    assertEquals("value", MultiProcessPrefs.getString("store", "name", null));
    assertEquals(7, MultiProcessPrefs.getInt("store", "count", 0));
    assertEquals(1234567890123L, MultiProcessPrefs.getLong("store", "time", 0L));
    assertTrue(MultiProcessPrefs.getBoolean("store", "flag", false));
    assertEquals(0.5f, MultiProcessPrefs.readFloat(AppContext.getContext(), "store", "rate", 0f), 0f);
    assertEquals("fallback", MultiProcessPrefs.getString("other", "name", "fallback"));
  }

  @Test
  public void removesAndClearsValues() {
    MultiProcessPrefs.putString("store", "a", "1");
    MultiProcessPrefs.putString("store", "b", "2");
    // Removing "a" must leave "b" in place. clearValues then empties the whole store.
    MultiProcessPrefs.removeValue("store", "a");
    assertEquals("gone", MultiProcessPrefs.getString("store", "a", "gone"));
    assertEquals("2", MultiProcessPrefs.getString("store", "b", null));

    MultiProcessPrefs.clearValues("store");
    assertFalse(PrefsStore.contains(AppContext.getContext(), "store", "b"));
  }

  // A special key (this build's one is "") is kept in a store of its own; a read through getValue (the provider's)
  // follows it there and sees its new value.
  @Test
  public void readsASpecialKeysNewValue() {
    // The second read must see "two" and not a copy of "one" from the first write.
    PrefsStore.putValue(AppContext.getContext(), "store", "", "one");
    assertEquals("one", PrefsStore.getValue(AppContext.getContext(), "store", "", ""));
    PrefsStore.putValue(AppContext.getContext(), "store", "", "two");
    assertEquals("two", PrefsStore.getValue(AppContext.getContext(), "store", "", ""));
  }

  @Test
  public void returnsDefaultsWithoutAContext() {
    // With no context, the put is dropped and the get falls back to the caller's default.
    AppContext.setContext(null);
    MultiProcessPrefs.putString("store", "name", "value");
    assertEquals("none", MultiProcessPrefs.getString("store", "name", "none"));
  }

  // An SDK started multi-process hands its values to the provider process through the binder pool, which is not
  // rebuilt (AidlProxy gives no binder): nothing is kept in this process's store.
  @Test
  public void keepsNoValueInThisProcessWhenTheSdkRunsMultiProcess() {
    // The init callbacks are empty and the test does not wait for either of them. Multi-process
    // mode is what matters here, not the init result.
    PAGSdk.init(RuntimeEnvironment.getApplication(), new PAGConfig.Builder().supportMultiProcess(true).build(),
        new PAGSdk.PAGInitCallback() {
          @Override
          public void success() {}

          @Override
          public void fail(int code, String msg) {}
        });

    MultiProcessPrefs.putString("store", "name", "value");

    // The value must be found neither in this process's store nor through a read.
    assertFalse(PrefsStore.contains(AppContext.getContext(), "store", "name"));
    assertEquals("none", MultiProcessPrefs.getString("store", "name", "none"));
  }
}
