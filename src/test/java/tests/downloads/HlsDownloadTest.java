/*
 * Runs the HLS downloader against a local loopback server. Each test builds a helper whose
 * segments are download tasks for paths the server serves, puts it in the manager's static running
 * list with a manager callback, and starts segment 0. It then polls until the helper leaves that
 * list or reaches the failed status. The tests check the joined output file, the sizes, the
 * removal of segment files, the card's speed text, the notification's picture, retry counts under
 * injected failures, and how a found playlist's record reaches the downloader.
 */
package tests.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.net.Uri;

import ad.appopen.AdRequestThrottle;
import app.dao.DownloadInfo;
import app.download4.DownloadListDialog;
import app.download5.DownloadViewHolder;
import app.model4.FileInfo;
import app.model3.MediaTypes;
import app.model3.Span;
import app.result.ui.ResultAdapter;
import app.ui.binding.ProgressCardBinding;
import com.download.center.goodtool.R;
import download.DownloadManager;
import download.HlsDownloadHelper;
import download.ManagerCallback;
import download.notification.NotificationHelper;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.cause.EndCause;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HlsDownloadTest {
    private LoopbackServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        // Both statics take the Robolectric application before any DownloadTask or helper is built
        // below.
        AdRequestThrottle.application = RuntimeEnvironment.getApplication();
        OkDownloadProvider.context = RuntimeEnvironment.getApplication();
        server = new LoopbackServer();
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hls");
        dir.mkdirs();
        // Registers block counts for dir so a free-space query on it under Robolectric reports
        // room to write.
        ShadowStatFs.registerStats(dir, 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        // Each test gets a new server on a fresh port, so stopping this one leaves no listener
        // behind.
        server.close();
    }

    // A helper with the segments that parseAndStart makes from a playlist of the given parts
    private HlsDownloadHelper helper(byte[]... parts) {
        DownloadInfo info = new DownloadInfo();
        info.taskKey = "hls-1";
        info.url = server.url("/index.m3u8");
        info.isHidden = true; // an HLS record, as the results dialog makes it from a found playlist
        info.title = "clip";
        // Segments are written into dir, and the joined file clip.ts sits beside dir in the files
        // directory.
        HlsDownloadHelper helper = new HlsDownloadHelper(info, dir.getAbsolutePath(), new File(dir.getParentFile(), "clip.ts").getAbsolutePath());
        // For three parts this serves /seg0.ts to /seg2.ts and adds Segments 0 to 2, each holding
        // its index, its file in dir, its task's id and the task.
        for (int i = 0; i < parts.length; i++) {
            server.files.put("/seg" + i + ".ts", parts[i]);
            DownloadTask task = new DownloadTask.Builder(server.url("/seg" + i + ".ts"), Uri.fromFile(dir)).setFilename("seg" + i + ".ts").build();
            helper.segments.add(new HlsDownloadHelper.Segment(i, new File(dir, "seg" + i + ".ts"), task.getId(), task));
        }
        // The tests read removal from runningList as the end of the download, so the helper must
        // be listed here before any segment starts.
        DownloadManager.runningList.add(helper);
        helper.listener = new ManagerCallback(DownloadManager.Holder.INSTANCE, helper);
        return helper;
    }

    @Test
    public void theSegmentsDownloadOneAfterAnotherAndAreJoinedIntoTheFile() throws Exception {
        // The parts are 6, 7 and 5 bytes, which is where the 18 checked for both sizes below comes
        // from.
        byte[][] parts = {"first-".getBytes(), "second-".getBytes(), "third".getBytes()};
        HlsDownloadHelper helper = helper(parts);
        server.files.put("/poster.png", LoopbackServer.png());
        helper.config.thumbnailPath = server.url("/poster.png");

        // Nothing has been read yet, so the card built from the config shows a speed of 0 B/s in
        // both places.
        HlsDownloadHelper.start(helper); // as parseAndStart does before it fetches the playlist
        // connected, its card on the downloading page (the page's progress update) shows it running, at its speed
        DownloadViewHolder card = new ResultAdapter().onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        card.updateProgress(helper.config);
        assertEquals("0 B/s (0 B/s)", ((ProgressCardBinding) card.binding).titleText.getText().toString());
        // Only segment 0 is started here; the joined file holding all three parts shows that the
        // helper moves on to the later segments itself.
        helper.startSegment(0);
        DownloadFilesTest.waitFor(() -> !DownloadManager.runningList.contains(helper));

        assertEquals(MediaTypes.COMPLETED.code, helper.config.downloadStatus);
        assertEquals("first-second-third", new String(Files.readAllBytes(new File(helper.outputPath).toPath())));
        assertEquals(18, helper.config.totalSize);
        assertEquals(18, helper.config.downloadedSize);
        // Once the parts are joined, the segment files are gone from dir.
        assertFalse(((HlsDownloadHelper.Segment) helper.segments.get(0)).file.exists());

        // the task's picture, loaded through Glide once it connected (CallConnectedJob), shows on its notification
        Context host = tests.start.ResidentNotificationTest.hiddenPackageContext();
        // The picture loads asynchronously after the connection, so the test polls the rebuilt
        // notification until it holds a bitmap.
        Span span = new Span(helper.config.downloadedSize, 0L, 0L);
        DownloadFilesTest.waitFor(() -> picture(helper, span, host) instanceof BitmapDrawable);
        assertTrue(picture(helper, span, host) instanceof BitmapDrawable);
    }

    /**
     * Builds the task's notification, inflates its big view in the host package's context, and
     * reads the drawable of its big image.
     */
    private static Drawable picture(HlsDownloadHelper helper, Span span, Context host) {
        return ((ImageView) NotificationHelper.Holder.instance.buildTaskNotification(helper.config, span, true, false)
                .bigContentView.apply(host, null).findViewById(R.id.big_image)).getDrawable();
    }

    // A found playlist (the parsers mark a page's HLS qualities hidden, DownloadJsHelper from the page's isM3u8) becomes
    // its record as the results dialog makes it, and startTasks hands that record to the HLS downloader
    @Test
    public void aFoundPlaylistGoesToTheHlsDownloader() {
        FileInfo found = new FileInfo();
        found.hidden = true;
        found.url = server.url("/index.m3u8");
        found.title = "clip_720p.mp4";
        DownloadInfo record = DownloadListDialog.toItemModel(found);
        DownloadManager.Holder.INSTANCE.startTasks(Collections.singletonList(record));
        assertNotNull(DownloadManager.findRunning(record.taskKey));
        // runningList is static, so the helper is taken out here to keep it from lingering into
        // other tests.
        DownloadManager.runningList.remove(DownloadManager.findRunning(record.taskKey));
    }

    @Test
    public void aFailedSegmentIsRetriedAndOneThatKeepsFailingFailsTheDownload() throws Exception {
        HlsDownloadHelper helper = helper("only".getBytes());
        HlsDownloadHelper.Segment segment = (HlsDownloadHelper.Segment) helper.segments.get(0);
        // One injected failure makes the first request get a 404, and the retry then gets the
        // bytes, so retryCount ends at 1.
        server.failures.put("/seg0.ts", 1);

        helper.startSegment(0);
        DownloadFilesTest.waitFor(() -> !DownloadManager.runningList.contains(helper));
        assertEquals(1, segment.retryCount);
        assertEquals(MediaTypes.COMPLETED.code, helper.config.downloadStatus);
        assertEquals("only", new String(Files.readAllBytes(new File(helper.outputPath).toPath())));

        HlsDownloadHelper failing = helper("never".getBytes());
        // 100 failures outlast the retries, so the segment's retryCount reaches maxRetries and the
        // download fails.
        server.failures.put("/seg0.ts", 100);
        failing.startSegment(0);
        DownloadFilesTest.waitFor(() -> failing.config.downloadStatus == MediaTypes.FAILED.code);
        assertEquals(MediaTypes.FAILED.code, failing.config.downloadStatus);
        assertEquals(failing.maxRetries, ((HlsDownloadHelper.Segment) failing.segments.get(0)).retryCount);
    }
}
