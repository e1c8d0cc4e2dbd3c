package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import app.consent.BackgroundExecutor;
import app.launch.DebuggerActivity;
import app.launch2.PlayerActivity;
import app.tabmanager.TabManagerActivity;
import app.ui.CancelDialog;
import app.ui.binding.LoginFormBinding;
import app.splash.SplashViewModel;
import app.ui2.DebugActivity;
import app.ui3.DebugInputDialog;
import app.tabs.TabListFragment;
import app.ui.binding.CardListBinding;
import app.ui.popup.EndAlignedMenu;
import app.ui4.DialogBinding;
import app.ui.debugger.TestDialogFragment;
import choice.ChoiceItem;
import com.applovin.exoplayer2.h.l0_2;
import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;
import com.download.center.goodtool.view.db.MarkDb;
import strings.StringDecoder;
import ui.input.EditTextDialogFragment;

// Merged click listener of the app's screens; each kind is one screen's click.
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // closes the full-screen native ad
                ((NativeInterstitialActivity) target).finish();
                return;
            case 2:
                // the about page's second link (its first is adunit.l case 3)
                ((DebugActivity) target).openUrl(StringDecoder.decode("", ""));
                return;
            case 3: {
                // the bookmark's new title and address are stored
                DebugInputDialog dialog = (DebugInputDialog) target;
                ChoiceItem item = dialog.data;
                item.title = String.valueOf(((LoginFormBinding) dialog.binding).phoneInput.getText());
                item.url = String.valueOf(((LoginFormBinding) dialog.binding).codeInput.getText());
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.room.DeferredAction(12, MarkDb.DatabaseHolder.database, item));
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 4:
                // the intro's last page closed: the intro ends without its result (-2, its other button, ends with it)
                ((SplashViewModel) ((DialogBinding) target).parentViewModel).postProgress(-1);
                return;
            case 5:
                // the language screen's back arrow (hidden when the splash opened it)
                ((DebuggerActivity) target).onBackPressed();
                return;
            case 6: {
                // the home screen's exit dialog: its exit button closes it and leaves the app
                TestDialogFragment dialog = (TestDialogFragment) target;
                dialog.dismissAllowingStateLoss();
                dialog.helper.exit();
                return;
            }
            case 9:
                // the player's back arrow
                ((PlayerActivity) target).onBackPressed();
                return;
            case 10:
                // the vault picker's close icon
                ((app.downloads.DownloadListFragment) target).dismissFragment();
                return;
            case 11: {
                // the downloading page's menu icon: pause all and start all (l0_2 kind 9 runs them)
                TabListFragment page = (TabListFragment) target;
                EndAlignedMenu menu = new EndAlignedMenu(page.requireContext());
                menu.itemAdapter = new l0_2(page, 9);
                menu.showAtAnchor(((CardListBinding) page.binding).backIcon);
                return;
            }
            case 12:
                ((CancelDialog) target).dismissAllowingStateLoss();
                return;
            case 13:
                ((EditTextDialogFragment) target).dismissAllowingStateLoss();
                return;
            case 14:
                // the title's back arrow
                ((TabManagerActivity) target).onBackPressed();
                return;
            default:
                throw new IllegalStateException("unknown click kind " + kind);
        }
    }
}
