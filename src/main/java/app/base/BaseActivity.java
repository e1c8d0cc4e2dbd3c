/*
 * Base for screens built from a view binding and a view model. attachBaseContext applies a stored
 * locale before the activity gets its context. onCreate then builds the binding, gets the view
 * model, wraps an intent extra in a clipboard tracker, shows the binding root and lays content
 * under a status bar styled by the subclass. After that, the subclass hooks run in a fixed order:
 * init, updateBackground, setupListeners and setupViews. When the window gains focus, any text
 * left in the tracker is cleared.
 */
package app.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.clipboard.ClipText;
import app.clipboard.ClipboardHelper;
import app.consent.MmkvStore;
import app.video2.VideoUrlClassifier;

import java.util.Locale;

import strings.StringDecoder;

public abstract class BaseActivity<VB extends ViewBinding, VM extends ViewModel> extends AppCompatActivity {

 public VB binding;
 public VM viewModel;
 /**
  * Built in onCreate from a string extra of the launching intent; its text is emptied on the next
  * window focus gain.
  */
 public ClipText clipboardTracker;

 public abstract VB createBinding();

 public abstract Class<VM> getViewModelClass();

 public abstract void setupViews();

 public abstract void setupListeners();

 public abstract void init();

 public abstract void updateBackground();

 public boolean shouldShowToolbar() {
  return true;
 }

 @ColorInt
 public int getStatusBarColor() {
  // Transparent by default because onCreate lays content out fullscreen, so the layout shows
  // through under the status bar.
  return Color.TRANSPARENT;
 }

 public boolean isLightStatusBar() {
  return true;
 }

 // A dialog may be shown only while the activity runs and its state is not saved.
 public final boolean canShowDialog() {
  return !isFinishing() && !getSupportFragmentManager().isStateSaved();
 }

 @Override
 public final void attachBaseContext(Context newBase) {
  Configuration configuration = newBase.getResources().getConfiguration();
  // The device's current default language tag is the fallback value passed to the store lookup, so
  // without a saved entry the locale follows the system.
  Locale preferedLocale = Locale.forLanguageTag((String) MmkvStore.get(Locale.getDefault().toLanguageTag(),
    StringDecoder.decode("", "")));
  configuration.setLocale(preferedLocale);
  // Must run before super.attachBaseContext so that every resource the activity loads resolves
  // with the chosen locale.
  Context localeContext = newBase.createConfigurationContext(configuration);
  super.attachBaseContext(localeContext);
 }

 @Override
 public final void onCreate(@Nullable Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  binding = createBinding();
  // Scoped to this activity, so the same view model instance is returned after a configuration
  // change such as rotation.
  viewModel = new ViewModelProvider(this).get(getViewModelClass());
  String sourceGateway = getIntent().getStringExtra(StringDecoder.decode("", ""));
  clipboardTracker = new ClipText(sourceGateway);
  // The binding is created first because setContentView needs its root view.
  setContentView(binding.getRoot());
  Window window = getWindow();
  View decorView = window.getDecorView();
  // Stable, fullscreen layout flags let the content extend behind the status bar while the inset
  // values stay constant.
  decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  window.setStatusBarColor(getStatusBarColor());
  WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(
           window, decorView);
  controller.setAppearanceLightStatusBars(isLightStatusBar());
  // The hooks run after the content view is set, so each of them can reach the binding's views;
  // init runs first and setupViews last.
  init();
  updateBackground();
  setupListeners();
  setupViews();
 }

 @Override
 public final void onWindowFocusChanged(boolean hasFocus) {
  super.onWindowFocusChanged(hasFocus);
  // Losing focus is ignored; only a focus gain is handled.
  if (!hasFocus) {
   return;
  }
  // A non-empty tracker text is used up once: that focus gain clears it instead of reading the
  // clipboard.
  if (TextUtils.isEmpty(clipboardTracker.text)) {
   ClipboardHelper helper = ClipboardHelper.ClipboardHolder.instance;
   String currentClip = helper.getClipText();
   if (!helper.lastText.equals(currentClip)) {
    TextUtils.isEmpty(currentClip);
   }
  } else {
   clipboardTracker.text = "";
  }
  Object facebookHost = VideoUrlClassifier.FACEBOOK_HOST;
 }
}
