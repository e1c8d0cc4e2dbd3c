package app.ui.dialog;

import ads.AdListener;

/**
 * Ad result listener that ignores both flags and records the owner's loader labels as shown.
 */
public final class ToggleHandler extends AdListener {
  public final TestDialogFragment owner;

  public ToggleHandler(TestDialogFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onResult(boolean connected, boolean valid) {
      owner.loader.labels.recordShown(true);
  }
}
