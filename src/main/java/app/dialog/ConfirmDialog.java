/*
 * Two-button confirm dialog. A boolean argument picks the cancel button's background. The binding
 * is built by looking up each required child view, and both buttons get click listeners created
 * with this dialog. The adsSession field holds an action object that the caller sets before
 * showing, as PermissionFragment does.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;
import app.ui.binding.TwoButtonBinding;

import com.tradplus.crosspro.R;

import strings.StringDecoder;

public class ConfirmDialog extends BaseDialogFragment<TwoButtonBinding> {
 public Boolean darkMode;
 public static final int DEFAULT_FLAG = 0;
 public androidx.privacysandbox.ads.adservices.java.internal.a_2 adsSession;

 @Override
 public final void readArguments(@NonNull Bundle args) {
  // getBoolean returns false for a missing key. setupViews unboxes darkMode, so it relies on
  // arguments having been set so that this method ran.
  darkMode = args.getBoolean(StringDecoder.decode("", ""));
 }

 @Override
 public final TwoButtonBinding createBinding(LayoutInflater inflater, ViewGroup container) {
  View view = inflater.inflate(2131558620, container, false);
  // missingId is updated before each lookup, so the exception message names the first required
  // view that was not found.
  int missingId = R.id.btn_cancel;
  AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_cancel);
  if (btnCancel != null) {
   missingId = 2131362308;
   AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362308);
   if (secondButton != null) {
    missingId = 2131363304;
    if (ViewBindings.findChildViewById(view, 2131363304) != null) {
     // The last two views are only checked for presence; the binding keeps just the root and the
     // two buttons.
     missingId = 2131363332;
     if (ViewBindings.findChildViewById(view, 2131363332) != null) {
      return new TwoButtonBinding((ConstraintLayout) view, btnCancel, secondButton);
     }
    }
   }
  }
  // A required child view is missing from the inflated layout
  String resourceName = view.getResources().getResourceName(missingId);
  throw new NullPointerException(StringDecoder.decode("",
    "").concat(resourceName));
 }

 @Override
 public final void setupViews() {
  if (darkMode) {
   binding.cancelButton.setBackgroundResource(2131231233);
  } else {
   binding.cancelButton.setBackgroundResource(2131231232);
  }
 }

 @Override
 public final void setupListeners() {
  binding.confirmButton.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 3));
  binding.cancelButton.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 2));
 }
}
