/*
 * Fragment base that runs an action only once the needed runtime permissions are held.
 * requestPermissions stores the payload, then calls onPermissionGranted at once if everything is
 * granted, or else records the rationale state and launches the system request. On API 33 and up
 * the permissions come from the PermissionList; below that a single permission is checked and
 * requested. The launchers must be registered in setupListeners, which BaseFragment calls from
 * onViewCreated, before requestPermissions can use them.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import app.consent.BackgroundExecutor;
import app.consent.MmkvStore;
import app.consent.PermissionList;
import app.dialog.ConfirmDialog;

import strings.StringDecoder;

public abstract class PermissionFragment<VB extends ViewBinding, VM extends ViewModel, PVM extends ViewModel, T> extends BaseFragment<VB, VM, PVM> {

 public static final int DEFAULT_CODE = 0;
 public final PermissionList permissionHelper = new PermissionList();
 public ActivityResultLauncher<Intent> settingsLauncher;
 public ActivityResultLauncher<String[]> permissionLauncher;
 public T pendingData;
 public boolean pendingRationale;

 @Override
 public void setupListeners() {
  if (!hasPermissions()) {
   // The request and settings launchers are registered only when a permission is missing at view
   // creation, and requestPermissions uses the launcher only on that same missing branch.
   permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new androidx.activity.result.ScreenActionCallback(this, 2));
   settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.TaggedDispatcher(this, 5));
  }
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
   registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.constraintlayout.core.state.ScreenResultCallback(this, 2));
  }
 }

 public final void requestPermissions(T target) {
  // Kept in the field so the result callbacks can carry on with the same payload after the system
  // prompt.
  pendingData = target;
  if (hasPermissions()) {
   onPermissionGranted(target, null);
  } else {
   // Captured before the prompt, so it reflects the rationale state left by earlier denials.
   pendingRationale = shouldShowRationale();
   PermissionList helper = permissionHelper;
   ActivityResultLauncher<String[]> launcher = permissionLauncher;
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    launcher.launch(helper.permissions);
   } else {
    launcher.launch(new String[] {StringDecoder.decode("",
      "")});
   }
  }
 }

 /**
  * Returns false with no activity. On API 33 and up it returns true only if every listed
  * permission wants a rationale: with two permissions and only one flagged, the loop breaks and
  * returns false. An empty list returns true.
  */
 public final boolean shouldShowRationale() {
  PermissionList helper = permissionHelper;
  FragmentActivity activity = getActivity();
  boolean granted = false;
  if (activity == null) {
   return granted;
  }
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
   return ActivityCompat.shouldShowRequestPermissionRationale(activity, StringDecoder.decode("",
     ""));
  }
  String[] permissions = helper.permissions;
  int count = permissions.length;
  int index = 0;
  while (true) {
   if (index >= count) {
    return true;
   }
   String permission = permissions[index];
   if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
    break;
   }
   ++index;
  }
  return granted;
 }

 /**
  * Returns false with no context. checkSelfPermission gives 0 for granted, so any non-zero result
  * stops the check with false. On API 33 and up an empty permission list counts as granted.
  */
 public final boolean hasPermissions() {
  PermissionList helper = permissionHelper;
  Context context = getContext();
  boolean granted = false;
  if (context == null) {
   return granted;
  }
  int isGranted;
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
   String[] permissions = helper.permissions;
   int count = permissions.length;
   int index = 0;
   while (true) {
    if (index >= count) {
     granted = true;
     return granted;
    }
    String permission = permissions[index];
    if (ContextCompat.checkSelfPermission(context, permission) != 0) {
     isGranted = 0;
    } else {
     isGranted = 1;
    }
    if (isGranted == 0) {
     break;
    }
    ++index;
   }
  } else {
   String[] legacyPermissions = new String[] {StringDecoder.decode("",
     "")};
   int count = 1;
   for (int index = 0; index < count; ++index) {
    String permission = legacyPermissions[index];
    if (ContextCompat.checkSelfPermission(context, permission) != 0) {
     isGranted = 0;
    } else {
     isGranted = 1;
    }
    if (isGranted == 0) {
     return granted;
    }
   }
   granted = true;
  }
  return granted;
 }

 /**
  * Builds a confirm dialog with its boolean argument set to false and an action object that holds
  * this fragment and the payload. The dialog is shown only while the fragment is resumed; at any
  * other time nothing is shown.
  */
 public void showRationaleDialog(T target) {
  ConfirmDialog dialog = new ConfirmDialog();
  Bundle args = new Bundle();
  args.putBoolean(StringDecoder.decode("", ""), false);
  dialog.setArguments(args);
  dialog.adsSession = new androidx.privacysandbox.ads.adservices.java.internal.a_2(7, this, target);
  if (isResumed()) {
   dialog.show(getChildFragmentManager(), "");
  }
 }

 public void onPermissionGranted(T target, @Nullable PermissionResult result) {
  String key = StringDecoder.decode("", "");
  // The stored flag defaults to false, so a missing entry lets the background task run, while a
  // true flag returns early.
  boolean alreadyGranted = (Boolean) MmkvStore.get(Boolean.FALSE, key);
  if (alreadyGranted) {
   return;
  }
  BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.core.widget.a_2(this, 17));
 }

 public static final class PermissionResult {
 }
}
