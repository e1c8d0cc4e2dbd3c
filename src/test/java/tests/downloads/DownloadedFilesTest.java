package tests.downloads;

import tests.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.base.PermissionFragment;
import app.dao.DownloadInfo;
import app.dialog2.TextInputDialog;
import app.download.tasks.DownloadListFragment;
import com.download.center.goodtool.ui.square.PlayerPage;
import app.main.MainViewModel;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.LinearCardRecyclerBinding;
import app.ui.binding.SelectableTileBinding;
import com.download.center.goodtool.view.CutRound;
import download.playerlist.FileItemHolder;

import model3.TaggedKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import ui.input.EditTextDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class DownloadedFilesTest {
    private File file;
    private DownloadInfo info;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = AppSetup.setUp();
        file = new File(app.getExternalFilesDir(null), "clip.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        info = new DownloadInfo();
        info.path = file.getAbsolutePath();
        info.fileName = "clip.mp4";
        info.title = "clip.mp4";
    }

    // Home's files page (TabsPagerAdapter's first page), shown the finished files the DAO's query hands home
    private DownloadListFragment openList() throws Exception {
        Fragment files = DownloadingPageTest.openHomePage(2131363125, 2);
        DownloadListFragment list = (DownloadListFragment) files.getChildFragmentManager().findFragmentByTag("f0");
        PrivateVaultTest.clearHiddenPrefs(list.requireActivity());
        DownloadingPageTest.daoAnswers(((MainViewModel) list.parentViewModel).finishedFiles, new ArrayList<>(Collections.singletonList(info)));
        return list;
    }

    @Test
    public void theListShowsTheFilesAndRenamesOne() throws Exception {
        // the file's picture is taken from the file itself (here a picture) and decoded into the row's thumbnail
        Files.write(file.toPath(), LoopbackServer.png());
        DownloadListFragment list = openList();
        assertTrue(list.adapter.visibleItems.contains(info));
        assertEquals(Collections.singletonList(info), list.taskList);
        RecyclerView files = ((LinearCardRecyclerBinding) list.binding).listRecycler;
        assertTrue(DownloadingPageTest.rows(files) > 0);
        CutRound thumbnail = ((SelectableTileBinding) ((FileItemHolder) files.findViewHolderForAdapterPosition(0)).binding).roundFrame;
        DownloadFilesTest.waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
        assertEquals(thumbnail.getWidth(), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth()); // centre-cropped

        list.onPermissionGranted(new TaggedKey(2, info), (PermissionFragment.PermissionResult) null);
        shadowOf(Looper.getMainLooper()).idle();
        EditTextDialogFragment dialog = (EditTextDialogFragment) list.getChildFragmentManager().getFragments().get(0);
        assertTrue(dialog.listener.matches("renamed.mp4"));

        assertFalse(file.exists());
        assertTrue(new File(file.getParentFile(), "renamed.mp4").exists());
        // a name already taken in the folder is refused
        assertFalse(dialog.listener.matches("renamed.mp4"));
    }

    // a record whose path column is null, as the database may hand one, is listed and selected with the rest
    @Test
    public void selectAllTakesARecordWithoutAPath() throws Exception {
        DownloadListFragment list = openList();
        DownloadInfo noPath = new DownloadInfo();
        noPath.taskKey = "2";
        noPath.title = "no path";
        DownloadingPageTest.daoAnswers(((MainViewModel) list.parentViewModel).finishedFiles, new ArrayList<>(Arrays.asList(info, noPath)));
        list.reset();
        assertEquals(Arrays.asList(info, noPath), list.adapter.selectedItems);
        assertTrue(list.isActive());
    }

    @Test
    public void aFileIsDeletedAfterItsConfirmation() throws Exception {
        DownloadListFragment list = openList();

        // the item menu's delete (tag 5) asks first
        list.onPermissionGranted(new TaggedKey(5, info), (PermissionFragment.PermissionResult) null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
        app.confirm.ConfirmDialog dialog = (app.confirm.ConfirmDialog) list.getChildFragmentManager().getFragments().get(0);
        dialog.callback.onConfirm();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        assertFalse(list.adapter.visibleItems.contains(info));
        // the query then hands the page no file: its empty note (container_layout) says so
        assertFalse(((LinearCardRecyclerBinding) list.binding).containerLayout.isShown());
        DownloadingPageTest.daoAnswers(((MainViewModel) list.parentViewModel).finishedFiles, new ArrayList<>());
        android.widget.LinearLayout note = ((LinearCardRecyclerBinding) list.binding).containerLayout;
        assertTrue(note.isShown());
        assertEquals("No files", ((TextView) note.getChildAt(0)).getText().toString());
    }

    @Test
    public void aFileIsPlayedAndItsShareStopsAtTheHiddenProvider() throws Exception {
        DownloadListFragment list = openList();

        // play (tag 0): the player page is started; its two extras share the hidden name, so the placement stays
        list.onPermissionGranted(new TaggedKey(0, info), (PermissionFragment.PermissionResult) null);
        Intent started = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerPage.class.getName(), started.getComponent().getClassName());
        assertEquals("DOWNLOAD_LIST", started.getStringExtra(""));

        // share (tag 6): the chooser's file URI comes from the FileProvider under the hidden authority, which no provider has
        try {
            list.onPermissionGranted(new TaggedKey(6, info), (PermissionFragment.PermissionResult) null);
            org.junit.Assert.fail("the hidden provider authority was found");
        } catch (IllegalArgumentException expected) {
            assertEquals(null, shadowOf(list.requireActivity()).getNextStartedActivity());
        }
    }

    @Test
    public void theRowMenuShowsThePathAndOpensThePageInATab() throws Exception {
        DownloadListFragment list = openList();
        info.url = "http://127.0.0.1:1/page.html";

        // the row's menu icon opens its menu (ToolbarConfig, run by internal.a_2 kind 10); Show path opens the path dialog
        RecyclerView files = ((LinearCardRecyclerBinding) list.binding).listRecycler;
        RecyclerView menu = DeviceVideosTest.openMenu(files, info);
        assertEquals("Open page", ((TextView) menu.getChildAt(2)).getText().toString());
        assertEquals("Show path", ((TextView) menu.getChildAt(3)).getText().toString());
        menu.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextInputDialog dialog = (TextInputDialog) list.getChildFragmentManager().getFragments().get(0);
        ActionRowBinding binding = (ActionRowBinding) dialog.binding;
        assertEquals(info.path, binding.titleText.getText().toString());
        // its copy button hands the path on (inputmethod.SharedCallback kind 5) and closes the dialog; the Application looks the clipboard
        // service up by a hidden name, so none is kept and nothing is copied
        binding.leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildFragmentManager().getFragments().isEmpty());
        assertNull(((ClipboardManager) list.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());

        // Open page adds the download's page address as a new tab through TabDatabase, whose name is hidden: Room refuses it
        assertThrows(LinkageError.class, DeviceVideosTest.openMenu(files, info).getChildAt(2)::performClick);
    }
}
