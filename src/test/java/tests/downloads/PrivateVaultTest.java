package tests.downloads;

import tests.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.consent.MmkvStore;
import app.dao.DownloadInfo;
import app.privatefile.PrivateFileViewModel;
import app.state.CounterViewModel;
import app.state.PasswordMode;
import app.ui.binding.PasswordDialogBinding;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import storage.PrivateStorage;


@RunWith(RobolectricTestRunner.class)
public class PrivateVaultTest {
    @Before
    public void setUp() {
        AppSetup.setUp();
    }

    private static void type(PrivatePasswordActivity activity, String pin) {
        ((PasswordDialogBinding) activity.binding).passwordView.binding.edtName.setText(pin);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewPasswordIsTakenTwiceThenOpensTheVault() {
        PrivatePasswordActivity activity = Robolectric.buildActivity(PrivatePasswordActivity.class).setup().get();
        assertEquals(PasswordMode.CREATE, activity.mode);

        type(activity, "1234");
        assertEquals(PasswordMode.CONFIRM, activity.mode);
        type(activity, "1234");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateFileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1234", MmkvStore.get("", ""));
    }

    @Test
    public void theSavedPasswordIsCheckedAndAWrongOneIsRefused() {
        MmkvStore.put("", "4321");
        PrivatePasswordActivity activity = Robolectric.buildActivity(PrivatePasswordActivity.class).setup().get();
        assertEquals(PasswordMode.VERIFY, activity.mode);

        type(activity, "1111");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Integer.valueOf(2131952283), ((CounterViewModel) activity.viewModel).counter.getValue());
        assertEquals("", ((PasswordDialogBinding) activity.binding).passwordView.binding.edtName.getText().toString());

        type(activity, "4321");
        assertEquals(PrivateFileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // The settings' keys are hidden (all ""), so a number stored by one setting breaks the next string read
    // of another (EventManager.logEvent's user id): start from an empty store before the step under test.
    static void clearHiddenPrefs(android.content.Context context) {
        context.getSharedPreferences("", android.content.Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void theVaultMovesAFileBackOut() throws Exception {
        PrivateFileActivity activity = Robolectric.buildActivity(PrivateFileActivity.class).setup().get();
        File inside = new File(PrivateStorage.getPrivateDir(), "1/clip.mp4");
        inside.getParentFile().mkdirs();
        Files.write(inside.toPath(), new byte[]{1, 2, 3});
        DownloadInfo info = new DownloadInfo();
        info.path = inside.getAbsolutePath();
        info.fileName = "clip.mp4";
        info.isPrivateFile = true;

        // the vault lists the private files the DAO's query hands it (its SQL is hidden), those still on disk
        DownloadInfo gone = new DownloadInfo();
        gone.path = inside.getParent() + "/gone.mp4";
        DownloadingPageTest.daoAnswers(((PrivateFileViewModel) activity.viewModel).files, new java.util.ArrayList<>(java.util.Arrays.asList(info, gone)));
        DownloadFilesTest.waitFor(() -> activity.files != null);
        assertEquals(Collections.singletonList(info), activity.files);
        assertTrue(DownloadingPageTest.rows(((app.ui.binding.ListPanelBinding) activity.binding).listRecycler) > 0);
        assertFalse(activity.findViewById(com.download.center.goodtool.R.id.tv_empty).isShown());
        // the listed vault's add button stands in its header; the empty state's one (which presses it) steps aside
        assertTrue(((app.ui.binding.ListPanelBinding) activity.binding).positiveButton.isShown());
        assertFalse(((app.ui.binding.ListPanelBinding) activity.binding).negativeButton.isShown());

        clearHiddenPrefs(activity);
        // the screen's "move out" asks the dialog to move the selected files
        ((PrivateFileViewModel) activity.viewModel).mediator.setValue(Collections.singletonList(info));
        DownloadFilesTest.waitFor(() -> !inside.exists() && !info.isPrivateFile);

        assertFalse(info.isPrivateFile);
        assertTrue(info.path.startsWith(PrivateStorage.getPublicDir()));
        assertTrue(new File(info.path).exists());
        // no ad (its placement is hidden), so the dialog closes and the vault says the file is out
        clearHiddenPrefs(activity);
        viewutil.ViewUtils.lastSnackbar = null;
        DownloadFilesTest.waitFor(() -> viewutil.ViewUtils.lastSnackbar != null);
        shadowOf(Looper.getMainLooper()).idle();
        // (looked up on the screen: the snackbar itself is held weakly)
        assertNotNull(tests.startui.StartUiSupport.withText(activity.getWindow().getDecorView(), "Moved out of the private folder"));
    }

    @Test
    public void theVaultsPickerMovesAFileIn() throws Exception {
        PrivateFileActivity activity = Robolectric.buildActivity(PrivateFileActivity.class).setup().get();
        File outside = new File(activity.getExternalFilesDir(null), "clip.mp4");
        outside.getParentFile().mkdirs();
        Files.write(outside.toPath(), new byte[]{1, 2, 3});
        DownloadInfo info = new DownloadInfo();
        info.path = outside.getAbsolutePath();
        info.fileName = "clip.mp4";

        // the vault's "add" opens the picker of downloaded files; the picked ones are moved in
        clearHiddenPrefs(activity);
        ((app.ui.binding.ListPanelBinding) activity.binding).positiveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        app.downloads.DownloadListFragment picker =
                (app.downloads.DownloadListFragment) activity.getSupportFragmentManager().findFragmentById(2131362547);
        // it lists the finished files the DAO's query hands it, those still on disk
        DownloadingPageTest.daoAnswers(((app.downloads.DownloadListViewModel) picker.viewModel).downloads, new java.util.ArrayList<>(Collections.singletonList(info)));
        DownloadFilesTest.waitFor(() -> picker.items != null);
        assertEquals(Collections.singletonList(info), picker.items);
        assertTrue(DownloadingPageTest.rows(((app.ui.binding.CheckableListBinding) picker.binding).recyclerView) > 0);
        assertFalse(picker.requireView().findViewById(com.download.center.goodtool.R.id.tv_empty).isShown());
        // it covers the vault: its Add button shows whole on the screen
        android.view.View pick = ((app.ui.binding.CheckableListBinding) picker.binding).actionButton;
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(pick.getGlobalVisibleRect(shown) && shown.height() == pick.getHeight());
        clearHiddenPrefs(activity);
        picker.onPermissionGranted(new java.util.ArrayList<>(Collections.singletonList(info)), null);
        DownloadFilesTest.waitFor(() -> info.isPrivateFile);

        assertTrue(info.isPrivateFile);
        assertFalse(outside.exists());
        assertTrue(info.path.startsWith(PrivateStorage.getPrivateDir()));
        assertTrue(new File(info.path).exists());
        // the media scan is told of the public file that went, so the gallery drops it
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(outside.getAbsolutePath()));
        // its close icon takes the picker off the vault
        assertTrue(picker.isAdded());
        ((app.ui.binding.CheckableListBinding) picker.binding).iconView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isAdded());
    }
}
