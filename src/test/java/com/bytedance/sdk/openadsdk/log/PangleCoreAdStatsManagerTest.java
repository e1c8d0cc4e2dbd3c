package com.bytedance.sdk.openadsdk.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.batch.BatchProcessor;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.report2.AdStatsReporter;
import com.bytedance.sdk.openadsdk.report2.EventReporter;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A stats record goes through the copy's stats reporter (report2/ReportSender) and the event log's queue to its batch
// uploader (report2/AdBidLoader), which counts it as a stats batch; with no server settings the batch upload switch is
// off, so the uploader sends it no further and completes the batch with no answers. The test notes each record that
// reaches the uploader and hands it on.
// The record's field names are hidden strings that this build leaves empty: the last one written, the event's
// extra data, stands under "".
// Its own sandbox (the SDK keeps its event log in static state that other tests leave set up for their hosts).
@Config(instrumentedPackages = "com.bytedance.sdk.openadsdk.log")
@RunWith(RobolectricTestRunner.class)
public class PangleCoreAdStatsManagerTest {
  private final List<JSONObject> uploaded = new CopyOnWriteArrayList<>();
  private BatchProcessor uploader;

  @Before
  public void setUp() {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    EventReporter.init(RuntimeEnvironment.getApplication(), false);
    uploader = SdkContext.getInstance().getBatchDispatcher();
    SdkContext.getInstance().setUploader((requests, callback) -> {
      for (Request request : requests) {
        uploaded.add(request.getPayload());
      }
      uploader.process(requests, callback);
    });
  }

  @After
  public void tearDown() {
    SdkContext.getInstance().setUploader(uploader);
  }

  private void awaitUpload() throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (uploaded.isEmpty() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      Thread.sleep(50);
    }
    Thread.sleep(300);
  }

  @Test
  public void handsAnEventWithItsDataToTheEventLogsUploader() throws Exception {
    int statsBatches = AdStatsReporter.ctrlStatsType1.eventCount.get();

    AdStatsManager.getInstance().reportJsonEvent("show", new JSONObject().put("page", "landing"));
    awaitUpload();

    assertEquals(1, uploaded.size());
    assertEquals("landing", new JSONObject(uploaded.get(0).getString("")).getString("page"));
    assertEquals(statsBatches + 1, AdStatsReporter.ctrlStatsType1.eventCount.get());
  }

  @Test
  public void completesTheStatsBatchThatTheUploadSwitchKeepsBack() throws Exception {
    List<Object> completed = new CopyOnWriteArrayList<>();
    SdkContext.getInstance().setUploader((requests, callback) -> {
      uploaded.add(requests.get(0).getPayload());
      uploader.process(requests, results -> {
        completed.add(results);
        callback.onComplete(results);
      });
    });

    AdStatsManager.getInstance().reportJsonEvent("show", new JSONObject().put("page", "landing"));
    awaitUpload();
    for (int i = 0; i < 50 && completed.isEmpty(); i++) {
      Thread.sleep(100);
    }

    assertEquals(1, completed.size());
  }

  @Test
  public void dropsEventsWithoutANameOrData() throws Exception {
    AdStatsManager.getInstance().reportJsonEvent("show", null);
    AdStatsManager.getInstance().reportPairEvent("", "ext");
    AdStatsManager.reportPair("show", "");
    AdStatsManager.getInstance().reportPairEvent("show", "kept");
    awaitUpload();

    assertEquals(1, uploaded.size());
    assertEquals("kept", uploaded.get(0).getString(""));
  }
}
