/*
 * Base for dialog fragments built on a view binding. onCreate sets whether the dialog can be
 * cancelled and passes any arguments to readArguments. onCreateView inflates the binding, and
 * onViewCreated runs setupViews and then setupListeners. onStart styles the dialog window with a
 * background drawable, the subclass width and gravity, and equal left and right padding. A dialog
 * recreated from saved state is dismissed at once instead of being restored.
 */
package app.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import app.consent.AppUtils;
import dialog.AdLoadingDialog;
import privatefile.dialog.PrivateJobLoadDialog;

import strings.StringDecoder;

public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment {

 public VB binding;
 public boolean resumed;

 static {
  StringDecoder.decode("", "");
 }

 public abstract VB createBinding(LayoutInflater inflater, ViewGroup container);

 public abstract void setupViews();

 public abstract void setupListeners();

 public abstract void readArguments(@NonNull Bundle args);

 public boolean shouldBeCancelable() {
  // Ad loading dialogs can't be closed by the back key or an outside touch; every other subclass
  // can by default.
  return !(this instanceof AdLoadingDialog);
 }

 public int getDialogWidth() {
  return WindowManager.LayoutParams.MATCH_PARENT;
 }

 @Override
 public final void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setCancelable(shouldBeCancelable());
  if (savedInstanceState != null) {
   // A recreated instance closes itself right away, so a dialog never comes back after process
   // death or a configuration change.
   dismissAllowingStateLoss();
  }
  Bundle args = getArguments();
  if (args != null) {
   readArguments(args);
  }
 }

 @Nullable
 @Override
 public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
  binding = createBinding(inflater, container);
  return binding.getRoot();
 }

 @Override
 public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);
  setupViews();
  setupListeners();
 }

 @Override
 public void dismissAllowingStateLoss() {
  // The guard skips dismissal when the fragment is not attached, so a second or early call does
  // nothing.
  if (!isAdded()) {
   return;
  }
  super.dismissAllowingStateLoss();
 }

 @Override
 public void onResume() {
  super.onResume();
  resumed = false;
 }

 @Override
 public final void onPause() {
  super.onPause();
  resumed = true;
 }

 @Override
 public void onStart() {
  super.onStart();
  Dialog dialog = getDialog();
  if (dialog == null) {
   return;
  }
  Window window = dialog.getWindow();
  if (window == null) {
   return;
  }
  // A ColorDrawable with no colour set is transparent, which removes the default dialog frame
  // around the layout.
  window.setBackgroundDrawable(new ColorDrawable());
  WindowManager.LayoutParams params = window.getAttributes();
  params.width = getDialogWidth();
  // This one dialog type also fills the full window height; all others keep their default height.
  if (this instanceof PrivateJobLoadDialog) {
   params.height = WindowManager.LayoutParams.MATCH_PARENT;
  }
  params.gravity = getGravity();
  window.setAttributes(params);
  // The default padding is 16dp per side turned into pixels, for example 48px on each side at a
  // density of 3.0.
  window.getDecorView().setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0);
 }

 public int getHorizontalPadding() {
  return (int) AppUtils.dpToPx(requireContext(), 16.0F);
 }

 public int getGravity() {
  return Gravity.CENTER;
 }
}
