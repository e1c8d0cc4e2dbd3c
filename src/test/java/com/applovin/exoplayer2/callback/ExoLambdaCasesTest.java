/*
 * Robolectric tests that build the app's handlers, parsers and helpers, drive this package's
 * callback classes directly and check the entries, files and reports they leave. Each parser or
 * handler is an anonymous subclass whose onFinished appends the url, result list and finished flag
 * to reports, so assertions index reports in call order. setUp points the app's static application
 * and MMKV store at Robolectric's application before each test.
 */
package com.applovin.exoplayer2.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ad.appopen.AdRequestThrottle;
import app.consent.MmkvStore;
import app.consent.NotifyPermitRequestHelper;
import app.dao.DownloadInfo;
import app.handler.ResultHandler;
import app.model3.TimedLabel;
import app.model4.FileInfo;
import app.parser.ResponseParser;
import app.video.VideoUrlExtractor;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// The app's cases of the merged callback classes, run as the parsers and screens create them.
@RunWith(RobolectricTestRunner.class)
public class ExoLambdaCasesTest {
    /**
     * A fresh directory per test, deleted afterwards, holds the rename case's files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by the anonymous overrides; their error argument is not recorded.
     */
    private final List<Object[]> reports = new ArrayList<>();

    @Before
    public void setUp() {
        // Set first, since app code reads this static application.
        AdRequestThrottle.application = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before mmkvWithID; the tests use their own store id.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvStore.mmkv = MMKV.mmkvWithID("exo-test");
    }

    /**
     * Builds the label-and-time value that onStateChanged receives.
     */
    private static TimedLabel label(String text, long time) {
        TimedLabel result = new TimedLabel();
        result.label = text;
        result.timestamp = time;
        return result;
    }

    // A direct media link's size came back: the entry takes it and the page's list is reported, silently.
    @Test
    public void mediaSizeCompletesTheEntryAndReportsThePage() {
        ResultHandler handler = new ResultHandler() {
            @Override
            public void onFinished(String url, List<FileInfo> results, boolean finished, String error) {
                reports.add(new Object[]{url, results, finished});
            }
        };
        FileInfo entry = new FileInfo();
        entry.label = "old";
        handler.items.add(entry);

        // An empty label leaves the old label in place, yet the timestamp is still taken.
        new j(handler, entry, "https://page.test/", 2).onStateChanged(label("", 42L));
        assertEquals("old", entry.label);
        assertEquals(42L, entry.lastModified);

        new j(handler, entry, "https://page.test/", 2).onStateChanged(label("12 MB", 43L));
        assertEquals("12 MB", entry.label);
        // Two reports: the call with the empty label is reported as well.
        assertEquals(2, reports.size());
        assertEquals("https://page.test/", reports.get(1)[0]);
        assertEquals(1, ((List<?>) reports.get(1)[1]).size());
        // The third slot holds the finished flag, expected true here.
        assertEquals(Boolean.TRUE, reports.get(1)[2]);
    }

    // The extractor's and the image parser's size results finish them with the list they built.
    @Test
    public void sizeResultsFinishTheExtractorAndTheParser() {
        // Both overrides record into the same list, so index 0 is the extractor's report and index
        // 1 the parser's.
        VideoUrlExtractor extractor = new VideoUrlExtractor() {
            @Override
            public void onFinished(String url, List<FileInfo> results, boolean finished, String error) {
                reports.add(new Object[]{url, results, finished});
            }
        };
        ResponseParser parser = new ResponseParser() {
            @Override
            public void onFinished(String url, List<FileInfo> results, boolean finished, String error) {
                reports.add(new Object[]{url, results, finished});
            }
        };
        FileInfo video = new FileInfo();
        extractor.entryList.add(video);
        FileInfo image = new FileInfo();
        parser.results.add(image);

        // The string argument comes back as the report's url, and the reported list equals the
        // extractor's entryList.
        new LabelledCallback(extractor, video, "request-1", 1).onStateChanged(label("HD", 7L));
        new LabelledCallback(parser, image, "request-2", 2).onStateChanged(label("3 MB", 8L));

        assertEquals("HD", video.label);
        assertEquals(8L, image.lastModified);
        assertEquals("request-1", reports.get(0)[0]);
        assertEquals(extractor.entryList, reports.get(0)[1]);
        assertEquals("request-2", reports.get(1)[0]);
        assertEquals(parser.results, reports.get(1)[1]);
    }

    // An image or a video served by its query (its address has no file name) is still queued for the page.
    @Test
    public void linkWithoutFileNameIsQueued() {
        // These overrides ignore reports; only the queued entries are checked.
        ResponseParser parser = new ResponseParser() {
            @Override
            public void onFinished(String url, List<FileInfo> results, boolean finished, String error) {
            }
        };
        VideoUrlExtractor extractor = new VideoUrlExtractor() {
            @Override
            public void onFinished(String url, List<FileInfo> results, boolean finished, String error) {
            }
        };
        // Both media addresses have an empty path and carry only a query.
        parser.queueImage("cats", "", "https://page.test/", "https://img.test/?id=7", "https://page.test/a", "300");
        extractor.enqueueDownload("request-1", "https://page.test/", "https://video.test/?id=7", "HD");
        assertEquals(1, parser.results.size());
        assertEquals("https://img.test/?id=7", ((FileInfo) parser.results.get(0)).link);
        assertEquals(1, extractor.entryList.size());
        // The video's address is kept in downloadUrl, the image's in link.
        assertEquals("https://video.test/?id=7", ((FileInfo) extractor.entryList.get(0)).downloadUrl);
    }

    // The private files' rename dialog refuses a name that a file of the same folder has, and renames nothing.
    // (A free name renames the file and stores the record through DownloadFileDb, whose SQL is hidden.)
    @Test
    public void renameRefusesANameTakenInTheFolder() throws Exception {
        // a.mp4 is the file to rename; b.mp4 already holds the wanted name in the same folder.
        File dir = folder.newFolder("videos");
        File file = new File(dir, "a.mp4");
        assertTrue(file.createNewFile());
        assertTrue(new File(dir, "b.mp4").createNewFile());
        DownloadInfo info = new DownloadInfo();
        info.path = file.getAbsolutePath();
        info.fileName = "a.mp4";

        // matches answers false for a taken name, and both the file and the record's fileName stay
        // unchanged.
        assertFalse(new DispatchCallback(8, null, info).matches("b.mp4"));
        assertTrue(file.exists());
        assertEquals("a.mp4", info.fileName);
    }

    // The notification settings screen's result reaches the callback that the permission helper holds.
    @Test
    public void settingsResultReachesTheHelpersCallback() {
        List<ActivityResultCallback<?>> registered = new ArrayList<>();
        // Fake caller that records each callback in registration order and returns no launcher.
        ActivityResultCaller caller = new ActivityResultCaller() {
            @Override
            public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
                registered.add(callback);
                return null;
            }

            @Override
            public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultRegistry registry, ActivityResultCallback<O> callback) {
                // The registry overload records through the same list, so either overload counts.
                return registerForActivityResult(contract, callback);
            }
        };
        NotifyPermitRequestHelper helper = new NotifyPermitRequestHelper();
        NotifyPermitRequestHelper.registerLaunchers(helper, caller);
        List<ActivityResult> results = new ArrayList<>();
        // Assigned after registration; the assertion holds only if the registered callback looks
        // this field up when a result arrives.
        helper.settingsCallback = result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        };
        // Delivered to the second recorded callback, which the test takes as the settings
        // screen's.
        ActivityResult result = new ActivityResult(Activity.RESULT_OK, null);

        ((ActivityResultCallback<ActivityResult>) registered.get(1)).onActivityResult(result);

        assertEquals(1, results.size());
        // The very same instance is passed on, not a copy.
        assertSame(result, results.get(0));
    }
}
