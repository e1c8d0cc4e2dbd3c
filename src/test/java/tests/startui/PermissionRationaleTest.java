package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.ConfirmDialog;
import app.download.TrackSelectionFragment;
import app.ui.binding.ButtonRecyclerBinding;
import app.ui.binding.TwoButtonBinding;

// A denied permission: the device videos page (the files page's second tab) asks for the media permissions
// from its footer's button. Their names are hidden (""), which ActivityCompat refuses, so the request stops
// there; the test then hands the system's denial to the page's permission callback (result.ScreenActionCallback kind 2), which
// shows the rationale dialog (PermissionFragment.showRationaleDialog): its cancel button closes it.
@RunWith(RobolectricTestRunner.class)
public class PermissionRationaleTest {

    @Test
    public void aDeniedPermissionShowsTheRationaleDialog() {
        StartUiSupport.init();
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("", true);
        TrackSelectionFragment page = new TrackSelectionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ButtonRecyclerBinding binding = (ButtonRecyclerBinding) page.binding;
        assertEquals(View.VISIBLE, binding.footerLayout.getVisibility());
        assertThrows(IllegalArgumentException.class, binding.actionButton::performClick);

        new androidx.activity.result.ScreenActionCallback(page, 2).onActivityResult(Collections.singletonMap("", false));
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog dialog = (ConfirmDialog) page.getChildFragmentManager().findFragmentByTag("");
        TwoButtonBinding buttons = (TwoButtonBinding) dialog.binding;
        assertEquals("Allow", buttons.cancelButton.getText().toString());
        assertEquals("Permission needed", ((TextView) buttons.rootLayout.findViewById(2131363304)).getText().toString());
        buttons.confirmButton.performClick(); // the binding's first button is btn_cancel
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
