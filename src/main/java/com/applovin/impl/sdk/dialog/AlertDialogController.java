/*
 * Shows modal AlertDialogs over a given Activity: either a two-button confirm dialog whose texts
 * come from SDK settings, or a one-button alert built from an Ad. The public OnUiThread methods
 * post the work through Activity.runOnUiThread, since dialogs must be built and shown on the UI
 * thread. Both show paths store their result in the one dialog field, which dismissDialog and
 * isDialogShowing then read. Confirm-dialog clicks go to a DialogListener that must be set
 * beforehand.
 */
package com.applovin.impl.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.room.g_2;

import com.applovin.impl.mediation.debugger.c_2;
import com.applovin.impl.privacy.consentflow.ClickHandler;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.Ad;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.sdk.AppLovinSdkUtils;

public class AlertDialogController {

    private final Sdk sdk;
    private final Activity activity;
    /**
     * Holds only the most recent dialog; showing another replaces the reference, so dismissDialog
     * reaches only the latest one.
     */
    private AlertDialog dialog;
    /**
     * Dereferenced without a null check on confirm-dialog clicks, so setListener must run before
     * either button is pressed.
     */
    private DialogListener listener;

    public AlertDialogController(Activity activity, Sdk sdk) {
        this.sdk = sdk;
        this.activity = activity;
    }

    /**
     * Static forwarders let code that only holds an instance reach the private methods below.
     */
    public static void showConfirmDialogFor(AlertDialogController c) {
        c.showConfirmDialog();
    }

    public static void handlePositiveClickFor(AlertDialogController c, DialogInterface dialog, int which) {
        c.handlePositiveClick(dialog, which);
    }

    public static void dismissDialogFor(AlertDialogController c) {
        c.dismissDialog();
    }

    public static void showAlertFor(AlertDialogController c, Ad ad, Runnable runr) {
        c.showAlert(ad, runr);
    }

    public static void invokeRunnableFor(Runnable runr, DialogInterface di, int which) {
        invokeRunnableOnClick(runr, di, which);
    }

    private void showConfirmDialog() {
        var _this = this;
        // Not cancelable, so back presses and outside taps leave it open and only the two buttons
        // close it.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(sdk.getSetting(SettingKey.SETTING_68))
                .setMessage(sdk.getSetting(SettingKey.SETTING_69))
                .setCancelable(false)
                .setPositiveButton(sdk.getSetting(SettingKey.SETTING_70),
                        new ClickHandler(_this, 1))
                .setNegativeButton(sdk.getSetting(SettingKey.SETTING_71),
                        ((dialogInterface, which) -> _this.handleNegativeClick(dialogInterface, which)))
                .show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void handleNegativeClick(DialogInterface dialogInterface, int which) {
        listener.onNegativeClick();
    }

    private void handlePositiveClick(DialogInterface dialogInterface, int i) {
        listener.onPositiveClick();
    }

    /**
     * False before any dialog has been shown, because the field starts null.
     */
    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setListener(DialogListener dialogListener) {
        listener = dialogListener;
    }

    public void showExitDialogOnUiThread() {
        activity.runOnUiThread(() -> showConfirmDialog());
    }

    public void dismissDialogOnUiThread() {
        activity.runOnUiThread(() -> dismissDialog());
    }

    private static void invokeRunnableOnClick(Runnable runr, DialogInterface dialogInterface, int i) {
        // A null runnable turns the click into a no-op apart from the dialog closing.
        if (runr != null) {
            runr.run();
        }
    }

    private void showAlert(Ad ad, Runnable runr) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(ad.getTitle());
        String message = ad.getMessage();
        // A missing or invalid message is skipped, which leaves a title-only alert.
        boolean valid = AppLovinSdkUtils.isValidString(message);
        if (valid) {
            alert.setMessage(message);
        }
        alert.setPositiveButton(ad.getPositiveButtonText(),
                new c_2(runr, 1));
        alert.setCancelable(false);
        // show() returns the dialog, which is kept so dismissDialog can close it later.
        dialog = alert.show();
    }

    public void showAlertOnUiThread(Ad ad, @Nullable Runnable runnable) {
        activity.runOnUiThread(new g_2(this,
                ad, runnable, 8));
    }

    public interface DialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
