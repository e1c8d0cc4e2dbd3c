package app.ui.dialog;

import app.listener.AdListener;

public final class ToggleHandler extends AdListener {
  public final TestDialogFragment owner;

  public ToggleHandler(TestDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void refreshState(boolean connected, boolean valid) {
      owner.loader.labels.setActive(true);
  }
}
