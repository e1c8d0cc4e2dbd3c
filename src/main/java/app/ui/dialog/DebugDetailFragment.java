/*
 * Single-button dialog fragment: it inflates its view, checks that three required children exist,
 * and keeps only the root and the button in a SingleButtonBinding. setupListeners logs a
 * DIALOG_SHOWN analytics event and attaches the button's click handler, while readArguments and
 * setupViews do nothing.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;
import app.ui.binding.SingleButtonBinding;

import analytics.AnalyticsManager;

import com.applovin.impl.mediation.debugger.ui.adunit.l;

import strings.StringDecoder;

import tracking.EventType;

public class DebugDetailFragment extends BaseDialogFragment {
  public static final int STABLE = 0;

  @Override
  public final ViewBinding createBinding(LayoutInflater inflater
      , ViewGroup container) {
    View view = inflater.inflate(2131558626, container, false);
    // Each required child is checked in turn; the first missing id is reported.
    int missingId = 2131362294;
    AppCompatButton actionButton = ViewBindings.findChildViewById(view, missingId);
    if (actionButton != null) {
      missingId = 2131363289;
      AppCompatTextView messageText = ViewBindings.findChildViewById(view, missingId);
      if (messageText != null) {
        missingId = 2131363332;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, missingId);
        if (titleText != null) {
          // The message and title views are only checked for presence; the binding does not keep
          // them.
          return new SingleButtonBinding((ConstraintLayout) view, actionButton);
        }
      }
    }
    // Reached when any lookup returns null; getResourceName turns the failing id into its resource
    // name, which is appended to the StringDecoder prefix of the exception message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }

  @Override
  public final void setupListeners() {
    String eventName =
        StringDecoder.decode("", "");
    // The show event is logged from setupListeners rather than from an override of show, so it is
    // tied to listener setup.
    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
        , eventName, EventType.DIALOG_SHOWN, null, null, null, 16);
    ((SingleButtonBinding) binding).btnButton.setOnClickListener(new l(this, 14));
  }

  @Override
  public final void readArguments(@NonNull Bundle args) {}

  @Override
  public final void setupViews() {}

}
