/*
 * Starts an AnrManager on the Application that InsightCore was initialised with, then raises its
 * trigger. The test waits until the monitor has filled its private mainStack field with the main
 * thread's state.
 */
package com.ralnevan.insight.anr;

import static org.junit.Assert.assertNotNull;


import com.ralnevan.insight.InsightCore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AnrManagerTest {

  @Test
  public void triggeredAnrIsRecordedByTheMonitor() throws Exception {
    InsightCore.init(RuntimeEnvironment.getApplication(), null);
    AnrManager manager = new AnrManager(InsightCore.getContext());
    manager.start();
    try {
      // What the ANR signal does: the monitor's next check records the main thread's state.
      manager.markTrigger();
      // The record appears on the monitor's own schedule, so the test polls for up to 5 s instead
      // of reading the field once.
      long until = System.currentTimeMillis() + 5000;
      while (ReflectionHelpers.getField(manager, "mainStack") == null && System.currentTimeMillis() < until) {
        Thread.sleep(50);
      }
      JSONObject mainStack = ReflectionHelpers.getField(manager, "mainStack");
      assertNotNull(mainStack);
    } finally {
      // The monitor is stopped even when the assertion fails, so its thread does not outlive the
      // test.
      manager.stop();
    }
  }
}
