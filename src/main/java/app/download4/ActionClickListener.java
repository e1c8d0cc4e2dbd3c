/*
 * Routes a view click to one of two behaviours chosen by an integer kind given at construction,
 * casting the two untyped payloads to match that kind. Kind 0 logs a click event whose name
 * depends on the owning DownloadListDialog's type and then dismisses its dialog fragment. Kind 1
 * logs a click, tagged with the current ad placement when one is set, opens a player for a
 * download entry, and dismisses the snackbar that SnackbarHolder still holds. Any other kind does
 * nothing.
 */
package app.download4;

import android.view.View;

import app.main.MainActivity;
import app.main.MainCompletionListener;
import app.ui.dialog.TestDialogFragment;
import app.consent.IntentFactory;
import app.event.AdPlacement;
import app.dao.DownloadInfo;
import app.download3.CompletedListener;
import app.download3.DownloadItemView;
import strings.StringDecoder;
import tracking.EventType;
import analytics.AnalyticsManager;
import notice.SnackbarHolder;

import java.lang.ref.Reference;
import java.util.LinkedHashMap;

// Click listener chosen by kind. The other case (a snackbar action's click that then dismisses the snackbar) is
// Material's own Snackbar.setAction code, which the library builds itself, so only the app's kinds 0 and 1 are here.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and selects the branch in onClick, so one instance always behaves the
     * same way.
     */
    public final int kind;

    /**
     * For kind 0 this is a DownloadListDialog, and for kind 1 a DownloadItemView; a payload that
     * does not match kind throws ClassCastException on click.
     */
    public final Object o1;

    /**
     * For kind 0 this is the TestDialogFragment to dismiss, and for kind 1 the DownloadInfo to
     * play.
     */
    public final Object o2;

    public ActionClickListener(int kind, Object o1, Object o2) {
        this.kind = kind;
        this.o1 = o1;
        this.o2 = o2;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                final DownloadListDialog downloadListDialog = (DownloadListDialog) o1;
                final TestDialogFragment testDialogFragment = (TestDialogFragment) o2;
                final String type = downloadListDialog.type;
                // Exactly one of the three logEvent calls runs per click; the last else covers
                // every type not matched before it.
                if (type.equals(StringDecoder.decode("", ""))) {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.CLICK, null, null, null, 16);
                } else if (type.equals(StringDecoder.decode("", ""))) {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.CLICK, null, null, null, 16);
                } else {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.CLICK, null, null, null, 16);
                }
                // Dismissal comes after logging; the state-loss variant still works when the
                // fragment's state has already been saved.
                testDialogFragment.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                DownloadItemView itemView = (DownloadItemView) this.o1;
                DownloadInfo info = (DownloadInfo) this.o2;
                final CompletedListener completedListener = itemView.completedListener;
                // With no completion listener set, the click does nothing: no event, no player and
                // no snackbar dismissal.
                if (completedListener != null) {
                    // Assumes the listener is a MainCompletionListener; any other implementation
                    // throws here.
                    MainActivity activity = ((MainCompletionListener) completedListener).activity;
                    String event = StringDecoder.decode("", "");
                    AdPlacement current = AdPlacement.current;
                    LinkedHashMap map;
                    // The parameter map is built only when a placement is current, so otherwise
                    // the event is logged with null parameters.
                    if (current == null) {
                        map = null;
                    } else {
                        map = new LinkedHashMap();
                        map.put(StringDecoder.decode("", ""), current.label);
                    }
                    if (map == null) {
                        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, EventType.CLICK, null, null, null, 16);
                    } else {
                        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, EventType.CLICK, map, null, null, 16);
                    }
                    // The intent always carries placement A's name, whatever AdPlacement.current
                    // holds.
                    activity.startActivity(IntentFactory.newPlayerIntent(info, AdPlacement.A.name()));
                    Reference reference = SnackbarHolder.snackbar;
                    // The snackbar is held weakly and may already be collected, so both the holder
                    // and its referent are checked before dismissing.
                    if (reference != null && reference.get() != null) {
                        SnackbarHolder.snackbar.get().dismiss();
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
