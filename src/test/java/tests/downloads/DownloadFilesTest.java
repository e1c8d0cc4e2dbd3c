/*
 * Drives the process-wide DownloadManager by calling its OkDownload callback directly, while a
 * TaskListener writes each event it gets into a list. setUp empties the manager's task map and
 * registers the recorder under "test"; tearDown removes that listener and the "app" one a test may
 * add, then closes the loopback server. Each test calls startTasks, takes the manager's own record
 * through queued(), and feeds taskStart, fetchProgress and taskEnd for a task built from the
 * caller's record. It then checks the record's status, sizes, speed and the events seen.
 */
package tests.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ad.appopen.AdRequestThrottle;
import app.dao.DownloadInfo;
import app.model3.MediaTypes;
import download.DownloadManager;
import download.TaskListener;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadFilesTest {
    /**
     * A new server per test, filled through its files map before the download's URL is built.
     */
    private LoopbackServer server;
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends one word, so after a single startTasks the list reads "[batch]".
     */
    private final TaskListener recorder = new TaskListener() {
        public void onPending(DownloadInfo task) { events.add("pending"); }
        public void onStart(DownloadInfo task) { events.add("start"); }
        public void onPause(DownloadInfo task) { events.add("pause"); }
        public void onComplete(DownloadInfo task) { events.add("complete"); }
        public void onCancel(DownloadInfo task) { events.add("cancel"); }
        public void onError(DownloadInfo task) { events.add("error"); }
        public void onRetry(DownloadInfo task) { events.add("retry"); }
        public void onBatchUpdate(List<DownloadInfo> task) { events.add("batch"); }
    };

    @Before
    public void setUp() throws Exception {
        AdRequestThrottle.application = RuntimeEnvironment.getApplication();
        OkDownloadProvider.context = RuntimeEnvironment.getApplication();
        server = new LoopbackServer();
        // Without this, queued() could return a task left by an earlier test.
        DownloadManager.Holder.INSTANCE.taskMap.clear(); // the manager is one per process: other tests' tasks go
        DownloadManager.Holder.INSTANCE.listenerMap.put("test", recorder);
    }

    @After
    public void tearDown() {
        DownloadManager.Holder.INSTANCE.listenerMap.remove("test");
        // Removing a key that was never added does nothing, so this also runs after the test that
        // adds no "app" listener.
        DownloadManager.Holder.INSTANCE.listenerMap.remove("app");
        server.close();
    }

    /**
     * Shared with other tests: it waits up to 20 s. Each round advances the main looper's clock 50
     * ms and sleeps 20 ms of real time, so background threads move on too. The final idle runs
     * whatever was posted when the condition became true. On timeout it returns without failing;
     * callers assert afterwards.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * taskKey, fileName and title all take the same name, and the URL points at the loopback
     * server.
     */
    private DownloadInfo record(String path, String name) {
        DownloadInfo info = new DownloadInfo();
        info.taskKey = name;
        info.url = server.url(path);
        info.fileName = name;
        info.title = name;
        return info;
    }

    // The record that the manager keeps for the task (startTasks works on a copy)
    private DownloadInfo queued() {
        // Returns the first value, which is the right record only while the map holds a single
        // task.
        return DownloadManager.Holder.INSTANCE.taskMap.values().iterator().next();
    }

    @Test
    public void startTasksQueuesTheTaskAndItsEndCompletesTheRecord() throws Exception {
        DownloadManager manager = DownloadManager.Holder.INSTANCE;
        byte[] body = new byte[64 * 1024];
        server.files.put("/video.mp4", body);
        DownloadInfo info = record("/video.mp4", "video.mp4");

        manager.startTasks(Collections.singletonList(info));
        DownloadInfo kept = queued();
        assertEquals(MediaTypes.QUEUED.code, kept.downloadStatus);
        // The path is the file name under DownloadManager.downloadDir.
        assertEquals(new File(DownloadManager.downloadDir, "video.mp4").getAbsolutePath(), kept.path);
        assertEquals(1, manager.count());
        assertEquals("[batch]", events.toString());

        // OkDownload reports the end of the task to the manager's listener
        DownloadTask task = DownloadManager.buildRequest(info);
        manager.callback.taskStart(task);
        assertEquals(MediaTypes.STARTED.code, kept.downloadStatus);
        // the size starts from the task's stored offset, which OkDownload's own run of it may already have made
        manager.callback.fetchProgress(task, 0, 1000);
        long first = manager.getTaskInfo(kept).startMillis;
        // This moves the looper clock 2000 ms, so the second report comes 2 s after the first. If
        // first is 1000, the total becomes 1500 and the speed 1500 / 2 = 750.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        manager.callback.fetchProgress(task, 0, 500);
        assertEquals(first + 500, manager.getTaskInfo(kept).startMillis);
        assertEquals(first + 500, kept.downloadedSize);
        // the speed its card and notification show (per second, as an HLS task's): 1500 bytes in 2 s
        assertEquals(750, manager.getTaskInfo(kept).endMillis);
        // The full 65536-byte body is written at kept.path before taskEnd, and the asserts expect
        // totalSize to match it.
        new File(kept.path).getParentFile().mkdirs();
        Files.write(new File(kept.path).toPath(), body);
        manager.callback.taskEnd(task, EndCause.COMPLETED, null);

        assertEquals(MediaTypes.COMPLETED.code, kept.downloadStatus);
        assertEquals(body.length, kept.totalSize);
        assertTrue(events.contains("complete"));
        assertEquals(0, manager.count());
    }

    @Test
    public void aFailedOrCanceledTaskLeavesTheRecordFailedOrPaused() {
        DownloadManager manager = DownloadManager.Holder.INSTANCE;
        DownloadInfo info = record("/missing.mp4", "missing.mp4");
        manager.startTasks(Collections.singletonList(info));
        DownloadInfo kept = queued();
        DownloadTask task = DownloadManager.buildRequest(info);

        // the app's record callback, as DownloadCenterApplication.onCreate registers it past its hidden strings
        manager.listenerMap.put("app", new ad.appopen.DownloadRecordCallback());
        // Starting from 1, a 0 afterwards shows that the app callback recounted once the task had
        // ended.
        app.notify.NotificationHelper.INSTANCE.count = 1; // the resident notification counts the running task
        // An ERROR end carries the exception, and its message "404" shows up in errorMessage.
        manager.callback.taskEnd(task, EndCause.ERROR, new java.io.IOException("404"));
        assertEquals(MediaTypes.FAILED.code, kept.downloadStatus);
        assertTrue(kept.errorMessage.contains("404"));
        // the ended task is announced as an HLS error is (onComplete): the app's record callback saves it and recounts
        assertTrue(events.contains("complete"));
        assertEquals(0, app.notify.NotificationHelper.INSTANCE.count);

        // The same record is queued again; a CANCELED end now leaves it PAUSED and fires "pause".
        manager.startTasks(Collections.singletonList(info));
        DownloadInfo again = queued();
        manager.callback.taskEnd(task, EndCause.CANCELED, null);
        assertEquals(MediaTypes.PAUSED.code, again.downloadStatus);
        assertTrue(events.contains("pause"));
        assertEquals(0, manager.count());
    }
}
