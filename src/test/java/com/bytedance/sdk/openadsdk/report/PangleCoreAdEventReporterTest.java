package com.bytedance.sdk.openadsdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// An ad's event goes from the reporter through the event log's queue (its batch wait, and a retry wait that earlier
// tests may have left, run on the clock that idleFor advances: the test first lets those go out) to the batch uploader (report2/AdBidLoader), which
// hands the batch to the SDK's network service stand-in.
// The batch's field names are hidden strings that this build leaves empty, so its fields all stand under "".
// Their own sandbox (the SDK keeps its event log in static state that other tests leave set up for their hosts).
@Config(instrumentedPackages = "com.bytedance.sdk.openadsdk.report2")
@RunWith(RobolectricTestRunner.class)
public class PangleCoreAdEventReporterTest {
  @Test
  public void queuesAnAdsEventAndHandsItToTheUploader() throws Exception {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    AdModel ad = new AdModel();
    ad.id = "ad-1";
    ad.logId = "42";
    ad.uid = "user-7";

    List<JSONObject> uploaded = AppContext.getAdManager().uploaded;
    for (int i = 0; i < 125; i++) {
      idle();
    }
    int before = uploaded.size();
    AdEventReporter.reportRaw(ad, "show", "feed", new JSONObject().put("page", "landing"));

    long end = System.currentTimeMillis() + 10_000;
    while (uploaded.size() == before && System.currentTimeMillis() < end) {
      idle();
    }
    assertEquals(before + 1, uploaded.size());
    assertTrue(uploaded.get(before).has(""));
  }

  // Two reports made after the extra params are set once: the first one's own entries (all under "") stay out of
  // the second's, and out of the caller's map.
  @Test
  public void eachDispatchedReportKeepsItsOwnExtraParams() {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    Map<String, Object> params = new HashMap<>();
    params.put("page", "landing");
    EventDispatcher.DispatchTask first = EventDispatcher.DispatchTask.create(new AdModel(), "click", params);
    EventDispatcher.DispatchTask second = EventDispatcher.DispatchTask.create(new AdModel(), "click", params);

    first.run();

    assertFalse(second.extras.containsKey(""));
    assertEquals(1, params.size());
  }

  private static void idle() throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Thread.sleep(50);
  }
}
