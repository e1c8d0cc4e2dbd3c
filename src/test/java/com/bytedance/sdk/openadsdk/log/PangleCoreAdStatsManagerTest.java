package com.bytedance.sdk.openadsdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.StatsUploader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The record's field names are hidden strings that this build leaves empty: the last one written, the event's
// extra data, stands under "".
@RunWith(RobolectricTestRunner.class)
public class PangleCoreAdStatsManagerTest {
  @Before
  public void setUp() {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    StatsUploader.INSTANCE.release();
  }

  @Test
  public void handsAnEventWithItsDataToTheUploader() throws Exception {
    AdStatsManager.getInstance().reportJsonEvent("show", new JSONObject().put("page", "landing"));

    assertEquals(1, StatsUploader.INSTANCE.queued.size());
    JSONObject ext = new JSONObject(StatsUploader.INSTANCE.queued.get(0).getString(""));
    assertEquals("landing", ext.getString("page"));
  }

  @Test
  public void dropsEventsWithoutANameOrData() {
    AdStatsManager.getInstance().reportJsonEvent("show", null);
    AdStatsManager.getInstance().reportPairEvent("", "ext");
    AdStatsManager.reportPair("show", "");

    assertTrue(StatsUploader.INSTANCE.queued.isEmpty());
  }
}
