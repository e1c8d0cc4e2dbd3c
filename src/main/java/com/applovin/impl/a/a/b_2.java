/*
 * A second dispatcher of the same shape: the constructor fixes a target and a case number, and
 * onClick casts the target and runs the matching action. The actions include forwarding a stored
 * permission request, clearing a phone field, submitting feedback text on a coroutine, posting
 * pager progress, confirming through listeners, swapping in a download list fragment and toggling
 * the selection of all items. A number with no matching case leaves the switch and the click does
 * nothing.
 */
package com.applovin.impl.a.a;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;

import analytics.AnalyticsManager;
import app.ui.debugger.BannerFragment;
import app.base.BaseDialogFragment;
import app.base.PermissionFragment;
import app.ui.binding.FragmentInputBinding;
import app.ui.binding.LoginFormBinding;
import app.confirm.ConfirmDialog;
import confirm.ConfirmListener;
import app.downloads.DownloadListFragment;
import tracking.EventType;
import download.playerlist.FileListAdapter;
import app.input.TextInputFragment;
import ui.pager.PageFragment;
import app.splash.SplashViewModel;
import app.ui3.DebugInputDialog;
import app.download.dialog.PopupDialogFragment;
import app.feedback.FeedbackManager;
import app.feedback.SubmitFeedbackJob;
import strings.StringDecoder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Click listener that routes to the handler selected by n. Cases 0, 1, 12 and 13 (the SDK's creative debugger and
// test-mode screens, Facebook's login screen, the Material text field's password toggle) are built by their own code,
// and case 7 (the tabs screen's page action) by nothing: those are not here.
public final class b_2 implements View.OnClickListener {

    public final int n;
    public final Object t;

    public b_2(Object target, int type) {
        this.n = type;
        this.t = target;
    }

    @Override
    public final void onClick(View view) {
        switch (n) {
            case 2: {
                app.dialog.ConfirmDialog dialog = (app.dialog.ConfirmDialog) t;
                // The session holds a fragment as first and its argument as second; the request
                // runs only when a session is stored, and the dialog closes either way.
                androidx.privacysandbox.ads.adservices.java.internal.a_2 session = dialog.adsSession;
                if (session != null) {
                    PermissionFragment fragment = (PermissionFragment) session.first;
                    Object obj = session.second;
                    fragment.requestPermissions(obj);
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                BaseDialogFragment dialogFragment = (DebugInputDialog) t;
                ((LoginFormBinding) dialogFragment.binding).phoneInput.setText("");
                return;
            }
            case 4: {
                TextInputFragment textInputFragment = (TextInputFragment) t;
                // isEmpty, not isBlank, gates submission, so text made only of spaces is still
                // sent; the screen finishes in both cases.
                String text = ((FragmentInputBinding) textInputFragment.binding).inputText.getText().toString();
                if (!text.isEmpty()) {
                    FeedbackManager repository = FeedbackManager.INSTANCE;
                    // The job is launched in the feedback manager's own scope rather than one tied
                    // to this fragment, so finish() just below does not cancel it.
                    BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitFeedbackJob(repository, text, null));
                }
                textInputFragment.finish();
                return;
            }
            case 5: {
                PageFragment pageFragment = (PageFragment) t;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.CLICK;
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                ((SplashViewModel) pageFragment.parentViewModel).postProgress(-1);
                return;
            }
            case 6: {
                BannerFragment fragment = (BannerFragment) t;
                // Without a listener the click neither logs nor dismisses, so the fragment stays
                // open.
                if (fragment.listener != null) {
                    String eventName = StringDecoder.decode("", "");
                    EventType eventType = EventType.CLICK;
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                    fragment.listener.onConfirm();
                    fragment.dismissAllowingStateLoss();
                }
                return;
            }
            case 8: {
                FragmentActivity activity = (PrivateFileActivity) t;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.CLICK;
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                // commitAllowingStateLoss lets the swap go through even after the activity has
                // saved its state, at the cost of the change being lost if that state is restored.
                activity.getSupportFragmentManager().beginTransaction().replace(2131362547, new DownloadListFragment()).commitAllowingStateLoss();
                return;
            }
            case 9: {
                // A fragment whose adapter is not yet set ignores the click.
                FileListAdapter adapter = ((DownloadListFragment) t).adapter;
                if (adapter != null) {
                    adapter.toggleSelectAll();
                }
                return;
            }
            case 10: {
                ConfirmDialog confirmDialog = (ConfirmDialog) t;
                ConfirmListener callback = confirmDialog.callback;
                // The callback is optional, and the dialog closes whether or not it is set.
                if (callback != null) {
                    callback.onConfirm();
                }
                confirmDialog.dismissAllowingStateLoss();
                return;
            }
            case 11: {
                PopupDialogFragment popup = (PopupDialogFragment) t;
                Fragment parent = popup.getParentFragment();
                // Only a parent fragment implementing the callback receives the true result; a
                // popup with any other parent or none just closes.
                if (parent instanceof PopupDialogFragment.BooleanCallback) {
                    ((PopupDialogFragment.BooleanCallback) parent).onResult(true);
                }
                popup.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
