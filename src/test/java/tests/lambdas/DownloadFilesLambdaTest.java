/*
 * Tests two download-list callbacks against real files and live data: one deletes confirmed files
 * and reports them through its fragment's view model, the other copies a path to the clipboard and
 * posts a value to its view model. Each test builds a bare fragment, gives it a fresh view model,
 * runs the callback directly and checks the results right away, so no activity or fragment manager
 * is involved.
 */
package tests.lambdas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import ad.appopen.AdRequestThrottle;

import app.clipboard.ClipboardHelper;
import app.dao.DownloadInfo;
import app.download.DownloadViewModel;
import app.download.TaskContinuation;
import app.download.TrackSelectionFragment;
import app.download.tasks.DownloadListFragment;

import model2.SavedState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

// The merged lambdas behind the download lists: a confirmed deletion (TaskContinuation hands privacysandbox a_2
// kind 8 to MediaFileOps) and the path copied from the list's details dialog (inputmethod.SharedCallback kind 5).
@RunWith(RobolectricTestRunner.class)
public class DownloadFilesLambdaTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The static application is set again for every test, alongside the context, so code the
        // callbacks reach through it sees this test's application.
        AdRequestThrottle.application = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes a three-byte file under the app's files directory, replacing any file of that name,
     * and returns a DownloadInfo whose task key and file name are both the given name and whose
     * path is the file's absolute path.
     */
    private DownloadInfo file(String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        DownloadInfo info = new DownloadInfo();
        info.taskKey = name;
        info.fileName = name;
        info.path = file.getAbsolutePath();
        return info;
    }

    @Test
    public void confirmedDeletionRemovesTheFilesAndReportsThem() throws Exception {
        DownloadInfo track = file("track.mp4");
        TrackSelectionFragment fragment = new TrackSelectionFragment();
        DownloadViewModel viewModel = new DownloadViewModel();
        fragment.viewModel = viewModel;

        // onConfirm is called directly, and the checks below run with no wait, so the deletion and
        // the live-data posts have to be finished when the call returns.
        new TaskContinuation(fragment, Collections.singletonList(track), true).onConfirm();

        assertFalse(new File(track.path).exists());
        // The deleted entries and the checked flag arrive together as one SavedState, while
        // intentRequestLiveData stays unset.
        SavedState deleted = viewModel.itemLiveData.getValue();
        assertEquals(Collections.singletonList(track), deleted.entries);
        assertTrue(deleted.checked);
        assertEquals(null, viewModel.intentRequestLiveData.getValue());
    }

    @Test
    public void theDetailsDialogCopiesThePath() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardHelper.ClipboardHolder.instance.clipboard = clipboard;
        DownloadListFragment fragment = new DownloadListFragment();
        app.download.tasks.DownloadViewModel viewModel = new app.download.tasks.DownloadViewModel();
        fragment.viewModel = viewModel;

        // Kind 5 selects the copy-path callback, and the entered text is the path that is copied.
        new androidx.core.view.inputmethod.SharedCallback(fragment, 5).onTextEntered("/storage/Download/clip.mp4");

        assertEquals("/storage/Download/clip.mp4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Besides copying, the callback posts this fixed value to indexData.
        assertEquals(Integer.valueOf(2131951937), viewModel.indexData.getValue());
    }
}
