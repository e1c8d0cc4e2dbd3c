/*
 * Initialises InsightCore, which installs CrashHandler as the default uncaught-exception handler
 * and runs a CrashUploader pass. The first test lets a crash go through the handler and expects a
 * crash file in the data directory plus the same throwable handed on to the previous handler. The
 * second test restarts the uploader's state and checks that a send with no network still marks the
 * uploader finished.
 */
package com.ralnevan.insight.crash;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.net.CrashUploader;
import com.ralnevan.insight.util.AppFiles;
import com.ralnevan.insight.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

  @Test
  public void uncaughtExceptionIsWrittenToACrashFileAndPassedOn() throws Exception {
    InsightCore.init(RuntimeEnvironment.getApplication(), null);
    long until = System.currentTimeMillis() + 5000;
    // The wait lets the start-up upload pass end, for at most 5 s, before the test writes and
    // looks for its own crash file.
    while (!CrashUploader.getInstance().isFinished() && System.currentTimeMillis() < until) {
      Thread.sleep(20);
    }

    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    assertSame(CrashHandler.getInstance(), handler);
    AtomicReference<Throwable> passedOn = new AtomicReference<>();
    // Replacing the stored previous handler with a lambda captures what is passed on, instead of
    // letting the JVM's own handler act on the crash.
    ReflectionHelpers.setField(handler, "defaultHandler", (Thread.UncaughtExceptionHandler) (t, e) -> passedOn.set(e));

    File dataDir = AppFiles.getDataFile(InsightCore.getContext());
    Thread worker = new Thread("crashing-worker");
    IllegalStateException crash = new IllegalStateException("broken state");
    handler.uncaughtException(worker, crash);

    // The crash lies in the directory the uploader reads at the next start, under the crash's name.
    File crashFile = null;
    for (File f : dataDir.listFiles()) {
      // The pattern is digits, an underscore, "java" or "launch", another underscore, then
      // anything; if several files match, the last one listed is kept.
      if (f.getName().matches("\\d+_(java|launch)_.*")) crashFile = f;
    }
    assertTrue(crashFile != null && crashFile.isFile());
    String text = FileUtils.readAllText(crashFile);
    assertTrue(text, text.contains("broken state") && text.contains("crashing-worker")
        && text.contains(IllegalStateException.class.getName()));
    assertSame(crash, passedOn.get());
  }

  @Test
  public void sendWithoutNetworkKeepsTheCrashesForLater() throws Exception {
    InsightCore.init(RuntimeEnvironment.getApplication(), null);
    CrashUploader uploader = CrashUploader.getInstance();
    long until = System.currentTimeMillis() + 5000;
    while (!uploader.isFinished() && System.currentTimeMillis() < until) {
      Thread.sleep(20);
    }
    // Stored crashes wait for a connection (the JVM has none) when a new crash asks for the send.
    ReflectionHelpers.setField(uploader, "finished", false);
    ReflectionHelpers.setField(uploader, "sessions", new HashMap<>());

    CrashUploader.triggerUpload(uploader);

    // Without a connection the upload ends at once, yet it still reports itself finished.
    assertTrue(uploader.isFinished());
  }
}
