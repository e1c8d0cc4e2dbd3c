package tests.downloads;

import tests.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.confirm.ConfirmDialog;
import app.dao.DownloadInfo;
import app.download.FragmentTask;
import app.download.TrackSelectionFragment;
import app.media2.MediaFileOps;
import app.ui.binding.ButtonPairEditBinding;
import app.ui.binding.ButtonRecyclerBinding;
import app.ui.binding.MultiTextBinding;
import app.ui.binding.SelectableTileBinding;
import app.ui.detail.DetailFragment;

import download.playerlist.FileItemHolder;
import download.playerlist.FileListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import com.download.center.goodtool.R;

import tests.browser.BookmarksTest;
import tests.startui.StartUiSupport;
import ui.input.EditTextDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class DeviceVideosTest {
    // The page on a screen, opened on its permission footer and let in by its Allow button, once its own scan
    // has ended with nothing found (so that it does not replace a list set after).
    private static TrackSelectionFragment openPage() throws Exception {
        android.app.Application app = AppSetup.setUp();
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        TrackSelectionFragment page = new TrackSelectionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ButtonRecyclerBinding binding = (ButtonRecyclerBinding) page.binding;
        // without the media permissions the footer shows the Allow button, and no empty note
        assertTrue(binding.actionButton.isShown());
        assertFalse(binding.getRoot().findViewById(R.id.tv_empty).isShown());
        // the two media permissions' names are hidden (both ""): granting "" grants them, and Allow then scans
        shadowOf(app).grantPermissions("");
        binding.actionButton.performClick();
        DownloadFilesTest.waitFor(() -> binding.headerLayout.getVisibility() == View.VISIBLE);
        return page;
    }

    // A video file in the device's Camera folder, listed on the page.
    private static DownloadInfo listVideo(TrackSelectionFragment page) throws Exception {
        File file = new File(page.requireContext().getExternalFilesDir(null), "Camera/clip.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        DownloadInfo video = MediaFileOps.createItem(file);
        video.title = "clip.mp4";
        TreeMap<String, java.util.List<DownloadInfo>> groups = new TreeMap<>();
        groups.put("Camera", new java.util.ArrayList<>(Collections.singletonList(video)));
        // handed to the page as its scan hands it on (the MediaStore column names the scan reads are hidden)
        Method loaded = FragmentTask.class.getDeclaredMethod("onVideosLoaded", Map.class);
        loaded.setAccessible(true);
        loaded.invoke(new FragmentTask(page), groups);
        return video;
    }

    @Test
    public void thePageScansTheDeviceAndDeletesAVideoAfterItsConfirmation() throws Exception {
        TrackSelectionFragment page = openPage();

        // the scan ran and found no video (the MediaStore column names it reads are hidden): the empty header shows
        ButtonRecyclerBinding binding = (ButtonRecyclerBinding) page.binding;
        assertEquals(View.GONE, binding.contentFrame.getVisibility());
        assertEquals(View.GONE, binding.footerLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.headerLayout.getVisibility());
        View emptyNote = binding.getRoot().findViewById(R.id.tv_empty);
        assertTrue(emptyNote.isShown());
        assertFalse(binding.actionButton.isShown());

        DownloadInfo video = listVideo(page);
        File file = new File(video.path);
        assertTrue(page.adapter.visibleItems.contains(video));
        assertFalse(emptyNote.isShown());

        PrivateVaultTest.clearHiddenPrefs(page.requireActivity());
        // the row's menu icon opens the item menu (PopupOptions, run by y_2 kind 5); each row names what it does
        RecyclerView menu = openMenu(binding.listRecycler, video);
        assertEquals(Arrays.asList("Rename", "Share", "Details", "Delete"), BookmarksTest.texts(menu));
        // Details shows the video's title, size and date (DetailFragment); its button closes it
        menu.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DetailFragment details = (DetailFragment) page.getChildFragmentManager().getFragments().get(0);
        View shown = details.requireDialog().getWindow().getDecorView();
        assertNotNull(StartUiSupport.withText(shown, "clip.mp4"));
        assertNotNull(StartUiSupport.withText(shown, Formatter.formatFileSize(page.requireContext(), 1)));
        assertNotNull(StartUiSupport.withText(shown, DateUtils.formatDateTime(page.requireContext(), file.lastModified(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR)));
        ((MultiTextBinding) details.binding).actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(details.isAdded());

        openMenu(binding.listRecycler, video).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) page.getChildFragmentManager().getFragments().get(0);
        dialog.callback.onConfirm();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        assertFalse(page.adapter.visibleItems.contains(video));
    }

    @Test
    public void aVideoIsRenamedFromItsMenu() throws Exception {
        TrackSelectionFragment page = openPage();
        PrivateVaultTest.clearHiddenPrefs(page.requireActivity());
        DownloadInfo video = listVideo(page);
        File file = new File(video.path);

        // the menu's rename row asks for the new name
        openMenu(((ButtonRecyclerBinding) page.binding).listRecycler, video).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditTextDialogFragment dialog = (EditTextDialogFragment) page.getChildFragmentManager().getFragments().get(0);
        ButtonPairEditBinding edit = (ButtonPairEditBinding) dialog.binding;
        // its save refuses every name and says so: the patterns it checks a name against are hidden ("")
        edit.edtUrl.setText("renamed");
        edit.txtSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(StartUiSupport.withText(dialog.requireDialog().getWindow().getDecorView(), "This name is not allowed"));
        // past that check the dialog hands the name to the page, which renames the file
        assertTrue(dialog.listener.matches("renamed.mp4"));
        File renamed = new File(file.getParentFile(), "renamed.mp4");
        DownloadFilesTest.waitFor(renamed::exists);
        assertFalse(file.exists());
        // the listed video is replaced by the renamed one, whose row shows the new name and whose rename starts from it
        assertFalse(page.adapter.visibleItems.contains(video));
        DownloadInfo listed = null;
        for (Object item : page.adapter.visibleItems) {
            if (item instanceof DownloadInfo && renamed.getPath().equals(((DownloadInfo) item).path)) {
                listed = (DownloadInfo) item;
            }
        }
        assertNotNull(listed);
        RecyclerView list = ((ButtonRecyclerBinding) page.binding).listRecycler;
        openMenu(list, listed).getChildAt(0).performClick();
        assertNotNull(StartUiSupport.withText(list, "renamed.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("renamed.mp4", ((ButtonPairEditBinding) ((EditTextDialogFragment) page.getChildFragmentManager().findFragmentByTag("")).binding).edtUrl.getText().toString());
        // a name already taken in the folder is refused
        assertFalse(dialog.listener.matches("renamed.mp4"));
    }

    // Taps the menu icon of the listed file's row (FileListAdapter's, on either files tab) and returns the menu's rows, laid out.
    static RecyclerView openMenu(RecyclerView list, DownloadInfo item) {
        BookmarksTest.layOut(list);
        ((SelectableTileBinding) ((FileItemHolder) list.findViewHolderForAdapterPosition(
                ((FileListAdapter) list.getAdapter()).visibleItems.indexOf(item))).binding).arrowIcon.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return BookmarksTest.menuRows();
    }
}
