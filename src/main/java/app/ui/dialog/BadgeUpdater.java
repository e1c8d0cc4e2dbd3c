/*
 * Ad result listener that recolors a badge inside a Card from the owning dialog's current state;
 * it ignores both result flags.
 */
package app.ui.dialog;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import ads.AdListener;

import com.download.center.goodtool.view.Card;

public final class BadgeUpdater extends AdListener {
  public final TestDialogFragment owner;
  public final ViewGroup container;

  public BadgeUpdater(TestDialogFragment owner, Card container) {
    this.owner = owner;
    this.container = container;
  }

  @Override
  public final void onResult(boolean ready, boolean throttled) {
    AppCompatTextView badge = container.findViewById(2131363287);
    // If the Card holds no badge view, nothing changes.
    if (badge == null) return;

    // Ordinals 1 and 2 each get their own background, and every other state, including ordinal 0,
    // gets the default.
    switch (owner.state.uiState.ordinal()) {
      case 1:
        badge.setBackgroundResource(2131231242);
        break;
      case 2:
        badge.setBackgroundResource(2131231243);
        break;
      default:
        badge.setBackgroundResource(2131231241);
    }
  }
}
