/*
 * Callback holding the TestDialogFragment that the delayed task and ToggleAction act on.
 */
package app.ui.dialog;

import app.toggle.Callback;

public final class StateCallback implements Callback {
  public final TestDialogFragment owner;

  public StateCallback(TestDialogFragment owner) {
    this.owner = owner;
  }
}
