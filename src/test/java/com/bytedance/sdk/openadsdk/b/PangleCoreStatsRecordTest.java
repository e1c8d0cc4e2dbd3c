/*
 * Checks when p_2 hands its JSON record to c_2.sent. After k and then b, the record is sent once
 * the main looper has run, with the page value under the "" key. With b alone, nothing is sent.
 */
package com.bytedance.sdk.openadsdk.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.openadsdk.core.model.q_2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The record's own field names are hidden strings that this build leaves empty; the log holds the record under "".
@RunWith(RobolectricTestRunner.class)
public class PangleCoreStatsRecordTest {
  @Before
  public void setUp() {
    // c_2.sent is static and both tests read it, so it is emptied before each one.
    c_2.sent.clear();
  }

  @Test
  public void sendsTheRecordOnceReadyAndVisible() throws Exception {
    p_2 stats = new p_2(1, "tag", new q_2());
    stats.k();
    stats.b(new JSONObject().put("page", "landing"));
    // Runs the tasks waiting on the main looper before the test checks what was sent.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, c_2.sent.size());
    assertEquals("landing", c_2.sent.get(0).getJSONObject("").getString("page"));
  }

  @Test
  public void holdsTheRecordUntilReady() throws Exception {
    p_2 stats = new p_2(1, "tag", new q_2());
    stats.b(new JSONObject().put("page", "landing"));
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(c_2.sent.isEmpty());
  }
}
