/*
 * Checks two parts of the main-thread monitor. The first test feeds the main Looper's logging
 * Printer the dispatch and finish lines around a 400 ms stall and expects EventLogCollector to
 * hold events. The second test overfills a three-slot RecordQueue and checks that getRecords keeps
 * only the newest records, oldest first.
 */
package com.ralnevan.insight.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

import com.ralnevan.insight.InsightCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainThreadMonitorTest {

  @Test
  public void slowMainThreadMessageIsRecorded() {
    InsightCore.init(RuntimeEnvironment.getApplication(), null);
    EventLogCollector monitor = EventLogCollector.getInstance();

    // Robolectric's paused looper runs messages without its logging Printer: play the Looper's part around a
    // message that holds the main thread for 400 ms.
    Printer logging = (Printer) ReflectionHelpers.getField(Looper.getMainLooper(), "mLogging");
    // ">>>>> Dispatching" and "<<<<< Finished" are the prefixes Looper prints around each message,
    // so the 400 ms between them is measured as one message's run time.
    logging.println(">>>>> Dispatching to Handler (android.os.Handler) {1} null: 0");
    SystemClock.sleep(400);
    logging.println("<<<<< Finished to Handler (android.os.Handler) {1} null");

    JSONArray events = monitor.getEvents();
    assertTrue(events.toString(), events.length() > 0);
  }

  @Test
  public void fullRecordQueueExportsItsNewestRecords() {
    // The capacity is 3, so the fourth push evicts "first"; the remaining order shows that records
    // are exported from oldest to newest.
    MainThreadMonitor.RecordQueue queue = new MainThreadMonitor.RecordQueue(3);
    for (String message : new String[] {"first", "second", "third", "fourth"}) {
      MainThreadMonitor.Record record = queue.obtain(1);
      record.message = message;
      queue.push(record);
    }

    List<String> messages = new ArrayList<>();
    // Only the message field is compared, so the check covers which records are kept and their
    // order.
    for (MainThreadMonitor.Record record : queue.getRecords()) {
      messages.add(record.message);
    }
    assertEquals(Arrays.asList("second", "third", "fourth"), messages);
  }
}
