/*
 * Non-cancelable dialog, reporting Gravity.BOTTOM, that requests two ad units for a session view
 * model taken from its parent fragment and reports outcomes through LiveData. readArguments
 * supplies the source and the view model class. setupViews builds a ToggleConfig from the model's
 * state, swaps in the content view, logs a show event, then requests the primary and secondary
 * units, each gated by AdRequestThrottle. The model's results and errorState feed the mediator
 * resultState, which the fragment observes. Dismissal logs a timed event when the result is FALSE
 * and clears item selection in the list manager's adapter.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;
import app.base.SessionViewModel;
import app.download4.DownloadListDialog;
import app.download4.ListListener;
import app.filelist.FileListAdapter;
import app.model4.FileInfo;
import app.toggle.ToggleAction;
import app.toggle.ToggleConfig;
import app.ui.binding.CheckBoxFrameBinding;
import app.ui2.LiveDataObserver;
import app.ui.tab.RouterObserver;
import app.ui.tab.UpdateObserver;

import ad.appopen.AdRequestThrottle;
import ads.AdManager;
import analytics.AnalyticsManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.event.AdPlacement;
import app.event.Analytics;

import strings.StringDecoder;

import tracking.EventType;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TestDialogFragment<T extends SessionViewModel> extends BaseDialogFragment {
  public static String extraClassKey = "extra_class";

  static {
    // The static initializer replaces the literal default with the StringDecoder result;
    // readArguments reads the view model class under this key.
    extraClassKey = StringDecoder.decode("", "");
  }

  /**
   * Set to FALSE when the primary unit is throttled or its request block throws; it is one source
   * of resultState.
   */
  public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();
  /**
   * Set to TRUE when the secondary unit is throttled.
   */
  public final MutableLiveData<Boolean> readyState = new MutableLiveData<>();
  /**
   * Merges the model's results and errorState; dismissAllowingStateLoss reads its value to decide
   * whether to log.
   */
  public final MediatorLiveData<Boolean> resultState = new MediatorLiveData<>();
  public String source;
  public Class<T> viewModelClass;
  /**
   * Set in setupViews; BadgeUpdater, OnShowTracker and logDismissEvent all read its uiState.
   */
  public SessionViewModel state;
  /**
   * Wall-clock milliseconds when the dialog was set up, used by elapsedSeconds.
   */
  public long startTime;
  public ToggleConfig loader;
  public DownloadListDialog listManager;
  public DownloadCallback handler;

  @Override
  public final ViewBinding createBinding(LayoutInflater inflater
      , ViewGroup container) {
    View view = inflater.inflate(2131558627, container, false);
    // Each required child is checked in turn; the first missing id is reported.
    int missingId = 2131362545;
    FrameLayout contentFrame = ViewBindings.findChildViewById(view, missingId);
    if (contentFrame != null) {
      missingId = 2131362635;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(view, missingId);
      if (checkBox != null) {
        missingId = 2131363332;
        AppCompatTextView titleText = ViewBindings.findChildViewById(view, missingId);
        if (titleText != null) {
          return new CheckBoxFrameBinding((ConstraintLayout) view, contentFrame, checkBox);
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }

  @Override
  public final void dismissAllowingStateLoss() {
    super.dismissAllowingStateLoss();
    // Logging runs only when the result holds Boolean.FALSE; a null or TRUE result dismisses
    // without an event.
    Boolean result = resultState.getValue();
    if (Boolean.FALSE == result) {
      logDismissEvent();
    }
  }

  @Override
  public final void readArguments(@NonNull Bundle args) {
    // source falls back to an empty string when the bundle lacks the key.
    source = args.getString(
        StringDecoder.decode("", "")
        , "");
    // The cast is unchecked, so setupViews uses whatever Class the bundle holds.
    viewModelClass = (Class<T>) args.getSerializable(extraClassKey);
  }

  @Override
  public final void setupViews() {

    // Needs viewModelClass from readArguments. requireParentFragment throws IllegalStateException
    // when there is no parent fragment. Using the parent as the provider owner gives both the same
    // model instance.
    state = new ViewModelProvider(requireParentFragment()).get(viewModelClass);

    // loader must exist before the tag checks below and before any listener that reads
    // owner.loader.
    loader = new ToggleConfig(state.uiState);
    ViewGroup dialogContainer = ((CheckBoxFrameBinding) binding).frameView;

    // Back presses and outside touches cannot dismiss the dialog.
    setCancelable(false);

    LayoutInflater inflater = getLayoutInflater();
    View container =
        inflater.inflate(2131558693, dialogContainer, false);

    if (container == null) throw new NullPointerException(StringDecoder.decode("", ""));

    LinearLayout contentView = (LinearLayout) container;
    // Clearing first leaves exactly one content view in the frame, even if setupViews runs again.
    dialogContainer.removeAllViews();
    dialogContainer.addView(contentView);

    // Captured before the ad requests, so elapsedSeconds measures from setup.
    startTime = System.currentTimeMillis();

    LinkedHashMap map = null;
    // Ordinal 1 logs the REWARDED placement label, ordinal 2 logs BANNER, and every other state
    // logs INTERSTITIAL; each map holds one placement entry.
    switch (state.uiState.ordinal()) {
      case 1:
        String eventName =
            StringDecoder.decode("", "");
        AdPlacement rewarded = AdPlacement.REWARDED;
        if (rewarded != null) {
          map = new LinkedHashMap<>();
          map.put(StringDecoder.decode("", ""), rewarded.label);
        }
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
            , eventName, EventType.DIALOG_SHOWN, map, null, null, 16);
        break;
      case 2:
        String bannerEventName =
            StringDecoder.decode("", "");
        AdPlacement banner = AdPlacement.BANNER;
        if (banner != null) {
          map = new LinkedHashMap<>();
          map.put(StringDecoder.decode("", ""), banner.label);
        }
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
            , bannerEventName, EventType.DIALOG_SHOWN, map, null, null, 16);
        break;
      default:
        String interstitialEventName =
            StringDecoder.decode("", "");
        AdPlacement interstitial = AdPlacement.INTERSTITIAL;
        if (interstitial != null) {
          map = new LinkedHashMap<>();
          map.put(StringDecoder.decode("", ""), interstitial.label);
        }
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
            , interstitialEventName, EventType.DIALOG_SHOWN, map, null, null, 16);
    }

    FragmentActivity activity = requireActivity();
    StateCallback callback = new StateCallback(this);

    // Primary unit: a delayed task is posted with the remote-configured delay before loading.
    if (!AdRequestThrottle.canRequest(loader.primaryTag)) {
      // A throttled primary unit reports FALSE at once and sends no request.
      errorState.setValue(Boolean.FALSE);
    } else {
      try {
        // When the labels report shouldShow, the thrown exception jumps to the catch block,
        // skipping the delayed task and the request.
        if (loader.labels.shouldShow) {
          throw new Exception();
        }
        // The delay is configured in seconds; for example, 5 becomes 5000 ms for postDelayed.
        long delaySeconds = FirebaseRemoteConfig.getInstance().getLong(StringDecoder.decode("", ""));
        loader.mainHandler.postDelayed(new androidx.core.widget.a_2(callback, 20)
            , TimeUnit.SECONDS.toMillis(delaySeconds));
        String primaryId = loader.primaryTag;
        // For each unit, the request is recorded with the throttle and logged before
        // AdManager.loadAd starts it, with a ToggleAction bound to that unit's id.
        AdRequestThrottle.recordRequest(primaryId, false);
        Analytics.logEvent(0, primaryId, loader.modeName);
        AdManager.loadAd(activity, primaryId, loader.modeName
            , new ToggleAction(loader, primaryId, callback));
      } catch (Exception e) {
        // Any exception in the block, including the shouldShow case, marks loader active and
        // reports FALSE through errorState.
        loader.active = true;
        callback.owner.errorState.setValue(Boolean.FALSE);
      }
    }

    // The secondary unit has no delayed task; when it is throttled, it reports TRUE through
    // readyState instead.
    if (!AdRequestThrottle.canRequest(loader.secondaryTag)) {
      callback.owner.readyState.setValue(Boolean.TRUE);
    } else {
      String secondaryId = loader.secondaryTag;
      AdRequestThrottle.recordRequest(secondaryId, false);
      Analytics.logEvent(0, secondaryId, loader.modeName);
      AdManager.loadAd(activity, secondaryId, loader.modeName
          , new ToggleAction(loader, secondaryId, callback));
    }

    // This fragment is the lifecycle owner, and onDismiss removes these observers.
    resultState.observe(this
        , new LiveDataObserver(this, 6));
    // Sources are removed before being re-added because MediatorLiveData rejects adding a source
    // that is already present with a different observer, which would happen if setupViews ran
    // twice.
    resultState.removeSource(state.sessionManager.resultsLiveData);
    resultState.removeSource(errorState);
    resultState.addSource(state.sessionManager.resultsLiveData
        , new RouterObserver(this, 9));
    resultState.addSource(errorState
        , new UpdateObserver(this, 10));
  }

  @Override
  public final void setupListeners() {
    // OnShowTracker logs on every appearance of the dialog.
    requireDialog().setOnShowListener(new OnShowTracker(this));
    ((CheckBoxFrameBinding) binding).ckSwitch.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 17));
  }

  /**
   * Whole seconds since startTime, truncated. For example, 1999 ms gives 1 and the first string,
   * 5400 ms gives 5 formatted into the second, and 9000 ms gives 9 and the third.
   */
  public final String elapsedSeconds() {
    long elapsedMillis = System.currentTimeMillis() - startTime;
    long seconds = elapsedMillis / 1000;

    if (seconds <= 1) {
      return StringDecoder.decode("", "");
    } else if (seconds <= 8) {
      return String.format(Locale.ENGLISH, StringDecoder.decode("", ""), seconds);
    } else {
      return StringDecoder.decode("", "");
    }
  }

  /**
   * Uses the same three branches as the show logging in setupViews and adds a duration entry from
   * elapsedSeconds to the placement map.
   */
  public final void logDismissEvent() {

    LinkedHashMap map = null;
    switch (state.uiState.ordinal()) {
      case 1:
        String eventName =
            StringDecoder.decode("", "");
        AdPlacement rewarded = AdPlacement.REWARDED;
        if (rewarded != null) {
          map = new LinkedHashMap<>();
          map.put(StringDecoder.decode("", ""), rewarded.label);
        }
        String durationKey = StringDecoder.decode("", "");
        String duration = elapsedSeconds();
        // A fresh map is used only when no placement map was built, so the duration entry is
        // always sent.
        LinkedHashMap params = map == null ? new LinkedHashMap<>() : map;
        params.put(durationKey, duration);
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
            , eventName, EventType.DIALOG_SHOWN, params, null, null, 16);
        break;
      case 2:
        String bannerEventName =
            StringDecoder.decode("", "");
        AdPlacement banner = AdPlacement.BANNER;
        if (banner != null) {
          map = new LinkedHashMap<>();
          map.put(StringDecoder.decode("", ""), banner.label);
        }
        String bannerDurationKey = StringDecoder.decode("", "");
        String bannerDuration = elapsedSeconds();
        LinkedHashMap bannerParams = map == null ? new LinkedHashMap<>() : map;
        bannerParams.put(bannerDurationKey, bannerDuration);
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
            , bannerEventName, EventType.DIALOG_SHOWN, bannerParams, null, null, 16);
        break;
      default:
        String interstitialEventName =
            StringDecoder.decode("", "");
        AdPlacement interstitial = AdPlacement.INTERSTITIAL;
        if (interstitial != null) {
          map = new LinkedHashMap<>();
          map.put(StringDecoder.decode("", ""), interstitial.label);
        }
        String interstitialDurationKey = StringDecoder.decode("", "");
        String interstitialDuration = elapsedSeconds();
        LinkedHashMap interstitialParams = map == null ? new LinkedHashMap<>() : map;
        interstitialParams.put(interstitialDurationKey, interstitialDuration);
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE
            , interstitialEventName, EventType.DIALOG_SHOWN, interstitialParams, null, null, 16);
    }
  }

  @Override
  public final void onDismiss(@NonNull DialogInterface dialog) {
    // Removing observers before super.onDismiss stops resultState updates from reaching this
    // fragment once dismissal starts.
    resultState.removeObservers(this);
    super.onDismiss(dialog);
    // listManager and its adapter may be null; when both exist, every item's selected flag is
    // reset to false.
    if (listManager != null) {
      FileListAdapter adapter = listManager.adapter;
      if (adapter != null) {
        for (FileInfo item : adapter.items) {
          item.selected = false;
        }
      }
    }
  }

  @Override
  public final int getGravity() {
    return Gravity.BOTTOM;
  }

  /**
   * Inner list listener that holds a reference to the enclosing fragment.
   */
  public final class DismissListener implements ListListener {
    public final TestDialogFragment outer = TestDialogFragment.this;
  }
}
