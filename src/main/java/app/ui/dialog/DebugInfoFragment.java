/*
 * Informational dialog fragment: it inflates its view, requires four children, and keeps the root,
 * confirm button and title text in a ButtonAndTextBinding. Each call to show logs a DIALOG_SHOWN
 * event before passing to the base show. setupViews fills the title from a format string with the
 * app name as its argument, and setupListeners attaches the confirm button's click handler.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;
import app.ui.binding.ButtonAndTextBinding;

import analytics.AnalyticsManager;

import com.applovin.impl.mediation.debugger.ui.a.k;
import com.tradplus.ads.core.R;

import strings.StringDecoder;

import tracking.EventType;

public class DebugInfoFragment extends BaseDialogFragment {
  public static final int STABLE = 0;

  @Override
  public final ViewBinding createBinding(LayoutInflater inflater
      , ViewGroup container) {
    View view = inflater.inflate(2131558618, container, false);
    // Each required child is checked in turn; the first missing id is reported.
    int missingId = 2131362294;
    AppCompatButton confirmButton = ViewBindings.findChildViewById(view, missingId);
    if (confirmButton != null) {
      missingId = 2131362632;
      AppCompatImageView icon = ViewBindings.findChildViewById(view, missingId);
      if (icon != null) {
        missingId = 2131363289;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, missingId);
        if (titleText != null) {
          missingId = 2131363332;
          AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, missingId);
          if (subtitleText != null) {
            // The icon and subtitle are only checked for presence and are not kept in the binding.
            return new ButtonAndTextBinding((ConstraintLayout) view, confirmButton, titleText);
          }
        }
      }
    }
    // missingId still holds the id that failed; for example, if only the button was found, the
    // message names the icon's resource.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }

  @Override
  public final void show(@NonNull FragmentManager manager, String tag) {
    String eventName =
        StringDecoder.decode("", "");
    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
        , eventName, EventType.DIALOG_SHOWN, null, null, null, 16);
    // Because logging comes first, the event is already recorded even if the base show throws.
    super.show(manager, tag);
  }

  @Override
  public final void readArguments(@NonNull Bundle args) {}

  @Override
  public final void setupViews() {
    ((ButtonAndTextBinding) binding).titleText.setText(getString(2131952261
        , getString(R.string.app_name)));
  }

  @Override
  public final void setupListeners() {
    ((ButtonAndTextBinding) binding).confirmButton.setOnClickListener(new k(this, 11));
  }
}
