package tests.downloads;

import tests.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.confirm.ConfirmDialog;
import app.dao.DownloadInfo;
import app.download.TrackSelectionFragment;
import app.ui.binding.ButtonPairEditBinding;
import app.ui.binding.ButtonRecyclerBinding;
import app.ui.binding.SelectableTileBinding;

import download.playerlist.FileItemHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import tests.browser.BookmarksTest;
import tests.startui.StartUiSupport;
import ui.input.EditTextDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class DeviceVideosTest {
    // The page on a screen, once its own scan has ended (so that it does not replace a list set after).
    private static TrackSelectionFragment openPage() throws Exception {
        android.app.Application app = AppSetup.setUp();
        // the two media permissions' names are hidden (both ""): granting "" grants them
        shadowOf(app).grantPermissions("");
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        TrackSelectionFragment page = new TrackSelectionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        DownloadFilesTest.waitFor(() ->
                ((ButtonRecyclerBinding) page.binding).contentFrame.getVisibility() == View.GONE);
        return page;
    }

    // A video file in the device's Camera folder, listed on the page.
    private static DownloadInfo listVideo(TrackSelectionFragment page) throws Exception {
        File file = new File(page.requireContext().getExternalFilesDir(null), "Camera/clip.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        DownloadInfo video = new DownloadInfo();
        video.path = file.getAbsolutePath();
        video.fileName = "clip.mp4";
        TreeMap<String, java.util.List<DownloadInfo>> groups = new TreeMap<>();
        groups.put("Camera", new java.util.ArrayList<>(Collections.singletonList(video)));
        page.adapter.setGroups(groups);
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

        DownloadInfo video = listVideo(page);
        File file = new File(video.path);
        assertTrue(page.adapter.visibleItems.contains(video));

        PrivateVaultTest.clearHiddenPrefs(page.requireActivity());
        // the row's menu icon opens the item menu (PopupOptions, run by y_2 kind 5); each row names what it does
        RecyclerView menu = openMenu(page, video);
        assertEquals(Arrays.asList("Rename", "Share", "Details", "Delete"), rowTexts(menu));
        menu.getChildAt(3).performClick();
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
        openMenu(page, video).getChildAt(0).performClick();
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
        // the listed video is replaced by the renamed one
        assertFalse(page.adapter.visibleItems.contains(video));
        boolean listed = false;
        for (Object item : page.adapter.visibleItems) {
            listed |= item instanceof DownloadInfo && renamed.getPath().equals(((DownloadInfo) item).path);
        }
        assertTrue(listed);
        // a name already taken in the folder is refused
        assertFalse(dialog.listener.matches("renamed.mp4"));
    }

    // Taps the listed video's menu icon and returns the menu's rows, laid out.
    private static RecyclerView openMenu(TrackSelectionFragment page, DownloadInfo video) {
        RecyclerView list = ((ButtonRecyclerBinding) page.binding).listRecycler;
        BookmarksTest.layOut(list);
        ((SelectableTileBinding) ((FileItemHolder) list.findViewHolderForAdapterPosition(
                page.adapter.visibleItems.indexOf(video))).binding).arrowIcon.performClick();
        PopupWindow menu = shadowOf(page.requireActivity().getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        RecyclerView rows = (RecyclerView) ((ViewGroup) menu.getContentView()).getChildAt(0);
        BookmarksTest.layOut(rows);
        return rows;
    }

    private static List<String> rowTexts(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
