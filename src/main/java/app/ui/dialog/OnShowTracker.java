/*
 * Dialog show listener that logs one DIALOG_SHOWN analytics event each time the owning
 * TestDialogFragment's dialog appears. It chooses the event name from the owner's state: ERROR,
 * READY, or any other status.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import analytics.AnalyticsManager;

import uistate.Status;

import strings.StringDecoder;

import tracking.EventType;

public final class OnShowTracker implements DialogInterface.OnShowListener {
  public final TestDialogFragment owner;

  public OnShowTracker(TestDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onShow(DialogInterface dialog) {
    // The state is read at show time, so it reflects the status when the dialog appears, not when
    // the listener was created.
    Status uiState = owner.state.uiState;
    if (Status.ERROR == uiState) {
      String eventName =
          StringDecoder.decode("", "");
      AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
          , eventName, EventType.DIALOG_SHOWN, null, null, null, 16);
    } else if (Status.READY == uiState) {
      String eventName =
          StringDecoder.decode("", "");
      AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
          , eventName, EventType.DIALOG_SHOWN, null, null, null, 16);
    } else {
      String eventName =
          StringDecoder.decode("", "");
      AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
          , eventName, EventType.DIALOG_SHOWN, null, null, null, 16);
    }
  }
}
