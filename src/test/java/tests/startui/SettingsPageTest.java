/*
 * Hosts SettingsFragment in a plain AppCompatActivity on a tall w360dp-h1000dp screen, then finds
 * rows by their visible titles and clicks them. Opened screens are read from Robolectric's record
 * of started activities, and some are built from those intents and checked in turn. The rating
 * test uses the page as opened within home by DownloadingPageTest.openHomePage.
 */
package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.download.center.goodtool.ui.square.FeedbackPage;
import com.download.center.goodtool.ui.square.InfoActivity;
import com.download.center.goodtool.ui.square.SelectLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import app.confirm.ConfirmDialog;
import app.settings.ui.SettingsFragment;
import app.ui.binding.CardRecyclerBinding;
import app.ui.binding.FragmentInputBinding;
import app.ui.binding.FrameRatingBinding;
import app.ui.rating.RatingDialogFragment;
import download.DownloadManager;
import tests.browser.BookmarksTest;
import tests.downloads.DownloadingPageTest;
import viewutil.ViewUtils;

// Job 6: the settings page of the home screen lists its rows and each row does its job.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SettingsPageTest {
    private AppCompatActivity host;
    private SettingsFragment page;

    @Before
    public void open() {
        StartUiSupport.init();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        page = new SettingsFragment();
        // commitNow attaches the fragment synchronously, so requireView works right after;
        // idle(500) then runs work the page posted while coming up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        StartUiSupport.idle(500);
    }

    private View row(String title) {
        // Finds the view showing exactly this title; the assert makes a missing row fail with its
        // name before rowOf climbs to the clickable row.
        View text = StartUiSupport.withText(page.requireView(), title);
        assertNotNull("no row " + title, text);
        return StartUiSupport.rowOf(text);
    }

    @Test
    public void rowsShowTheFolderAndTheLanguageAndOpenTheirScreens() {
        View root = page.requireView();
        // The folder row shows DownloadManager.downloadDir's absolute path, and the language row
        // shows the default locale named in its own language, e.g. "English (United States)" for
        // en_US.
        assertNotNull(StartUiSupport.withText(root, DownloadManager.downloadDir.getAbsolutePath()));
        assertNotNull(StartUiSupport.withText(root, Locale.getDefault().getDisplayName(Locale.getDefault())));
        // the vault's card atop the list says what it opens
        assertNotNull(StartUiSupport.withText(root.findViewById(com.download.center.goodtool.R.id.info_card_list), "Private files"));

        row("About").performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each later call sees
        // only the intent from the following click.
        assertEquals(InfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row("Language").performClick();
        Intent language = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectLanguageActivity.class.getName(), language.getComponent().getClassName());
        row("Feedback").performClick();
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackPage.class.getName(), feedback.getComponent().getClassName());

        // the feedback page opens; its send button is off while the message is empty
        FragmentInputBinding input = (FragmentInputBinding) Robolectric.buildActivity(FeedbackPage.class, feedback).setup().get().binding;
        assertFalse(input.confirmButton.isEnabled());
        input.inputText.setText("The player stops");
        assertTrue(input.confirmButton.isEnabled());
        input.inputText.setText("");
        // Clearing the text again checks that the button follows every change, not just the first.
        assertFalse(input.confirmButton.isEnabled());
        // the language screen opened from the settings (its ad glue stores a number under the hidden key, so it comes last) shows its back arrow, which closes it
        SelectLanguageActivity languages = Robolectric.buildActivity(SelectLanguageActivity.class, language).setup().get();
        languages.findViewById(com.download.center.goodtool.R.id.icon_image).performClick();
        // isFinishing is true once finish() has been called, before the activity is destroyed.
        assertTrue(languages.isFinishing());
    }

    @Test
    public void clearCacheAsksFirstThenTellsItIsDone() {
        // Reset because the holder is static and a message from another test would pass the check
        // below.
        ViewUtils.lastSnackbar = null;
        row("Clear cache").performClick();
        StartUiSupport.idle(500);
        // get(0) assumes the confirm dialog is the only child fragment the page holds at this
        // point.
        ConfirmDialog dialog = (ConfirmDialog) page.getChildFragmentManager().getFragments().get(0);
        assertTrue(dialog.isAdded());
        // The confirm button lives in the dialog's own window, so it is found through
        // requireDialog rather than the page's view.
        dialog.requireDialog().findViewById(com.download.center.goodtool.R.id.btn_confirm).performClick();
        StartUiSupport.idle(500);
        assertNotNull("the done message shows", ViewUtils.lastSnackbar);
        // Either check passes, because the snackbar may still be waiting in its queue under
        // Robolectric.
        assertTrue(ViewUtils.lastSnackbar.get().isShown() || ViewUtils.lastSnackbar.get().isShownOrQueued());
    }

    @Test
    public void rateUsOpensTheRatingAndARatingTakesItsRowOff() {
        // Opens the settings page as page 3 inside home; later row lookups search this page's
        // view.
        page = (SettingsFragment) DownloadingPageTest.openHomePage(2131363126, 3);
        row("Rate us").performClick();
        StartUiSupport.idle(100);
        // Takes the first rating dialog on home's fragment manager.
        RatingDialogFragment rating = (RatingDialogFragment) HomeShellTest.ratingDialogs(page.requireActivity()).get(0);
        // submitted (its event reads the hidden key, which holds text as openHomePage left it): under four stars the feedback page opens
        ((FrameRatingBinding) rating.binding).actionButton.performClick();
        StartUiSupport.idle(100);
        // No star is set before submitting, and the screen expected next is the feedback page.
        assertEquals(FeedbackPage.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        // laid out as a frame would, and its removal's animation run
        BookmarksTest.layOut(((CardRecyclerBinding) page.binding).recyclerView);
        StartUiSupport.idle(500);
        // "Rate us" is gone while "About" stays, so only that row was removed, not the whole list.
        assertNull(StartUiSupport.withText(page.requireView(), "Rate us"));
        assertNotNull(StartUiSupport.withText(page.requireView(), "About"));
    }
}
