/*
 * Routes permission, dialog and list-item callbacks back into the screen that created them. Each
 * entry point casts target to the type it needs and then acts on it. onResult and onConfirm ignore
 * kind and always treat target as a BrowseFragment or HistoryActivity. onActivityResult has only a
 * default branch, for PermissionFragment. The creator must therefore pair each kind with a target
 * of the matching type.
 */
package androidx.activity.result;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.PermissionFragment;

import app.ui.binding.LinearCardRecyclerBinding;
import app.ui.binding.MarkListBinding;
import app.ui.binding.TabPagerBinding;

import app.browse.BrowseFragment;

import app.buffer.DataHolder;

import kotlin.jvm.internal.Intrinsics;

import com.download.center.goodtool.ui.square.FeedbackPage;
import com.download.center.goodtool.ui.square.HomeActivity;
import com.download.center.goodtool.ui.square.InfoActivity;
import com.download.center.goodtool.ui.square.SelectLanguageActivity;
import com.download.center.goodtool.ui.view.password.PasswordView;
import com.download.center.goodtool.view.db.TabDatabase;

import app.confirm.ConfirmDialog;
import confirm.ConfirmListener;
import app.confirm.Span;

import app.dao.DownloadInfo;

import app.download.tasks.DownloadListFragment;

import app.ui.history.DeleteAllHistoryCoroutine;
import app.ui.history.HistoryActivity;
import app.ui.history.HistoryViewModel;
import app.ui.history.WebHistoryRepository;

import choice.ChoiceItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import model3.TaggedKey;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.tab.MarkListFragment;
import app.ui.tab.PageViewModel;
import app.ui.tab.TabListener;

import app.menu.MenuItemList;

import app.model2.IndexedItem;

import notify.ForegroundNotifier;


import app.event.AdPlacement;

import app.ui.popup2.ItemPopupWindow;

import app.settings.ui.SettingsFragment;
import app.settings.ui.SettingsViewModel;

import app.consent.IntentFactory;
import app.consent.PermissionCallback;

import strings.StringDecoder;

import debugger.tabs.PageStateListener;
import debugger.tabs.TabsFragment;

import app.toolbar.ToolbarConfig;

import ui.viewholder.ItemActionListener;

/**
 * Shared callback object: {@link #kind} selects which callback body runs, {@link #target} holds the captured target.
 * The served libraries' own cases (Crashlytics, Firebase sessions, ExoPlayer, Facebook, Unity, AndroidX Activity)
 * are built by their own jars, so only the app's cases are here.
 */
public final class ScreenActionCallback implements ActivityResultCallback, ItemActionListener, ConfirmListener, PasswordView.PasswordListener, PermissionCallback {
  /**
   * In onItemAction, 3 picks the mark-list branch and 5 the download-list branch; every other
   * value falls through to the settings branch.
   */
  public final int kind;
  /**
   * Cast afresh in every entry point, so a target of the wrong type fails with ClassCastException
   * only when the callback fires.
   */
  public final Object target;

  @Override
  public final void onResult(Boolean bool) {
    Fragment fragment = (BrowseFragment) this.target;
    String str = BrowseFragment.TAG;
    Context applicationContext = fragment.getContext();
    // Nothing happens unless the result is true and the fragment is still attached, which is when
    // getContext is non-null.
    if (Boolean.TRUE.equals(bool) && applicationContext != null) {
      ForegroundNotifier notifier = ForegroundNotifier.INSTANCE;
      // The notification is rebuilt from the provider on each grant, before the notifier's state
      // is checked.
      notifier.notification = notifier.notificationProvider.invoke();
      // A started notifier reposts only while channelReady is false. A notifier that has not
      // started is started with the context.
      if (notifier.started) {
        if (!notifier.channelReady) {
          try {
            NotificationManagerCompat from = NotificationManagerCompat.from(applicationContext);
            int i = notifier.foregroundType;
            Notification notification = notifier.notification;
            // A null notification throws inside the try block, so it ends as a printed stack trace
            // in the catch and notify is never called.
            if (notification == null) {
              Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
              throw null;
            }
            from.notify(i, notification);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } else {
        notifier.start(applicationContext);
      }
    }
  }

  @Override
  public final void onConfirm() {
    BaseActivity activity = (HistoryActivity) this.target;
    int i = HistoryActivity.DEFAULT_POSITION;
    WebHistoryRepository webHistoryRepository = (WebHistoryRepository) ((HistoryViewModel) activity.viewModel).repository.getValue();
    // This only schedules the deletion: launch returns at once, and the work runs and is cancelled
    // with the repository's scope, not with the activity.
    BuildersKt.launch(webHistoryRepository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAllHistoryCoroutine(webHistoryRepository, null));
  }

  @Override
  public final void onItemAction(int i, Object obj, Object obj2) {
    switch (this.kind) {
      case 3: {
        MarkListFragment markListFragment = (MarkListFragment) this.target;
        ChoiceItem choiceItem = (ChoiceItem) obj;
        Integer num = (Integer) obj2;
        int i3 = MarkListFragment.defaultMode;
        // The action code is unboxed, so a null throws. Code 0 shows the item menu at position i,
        // code 1 adds a tab for the item's url with a TabListener built from the view model and
        // the item, and other codes do nothing.
        if (num.intValue() == 0) {
          ItemPopupWindow menuItemList = new MenuItemList(markListFragment);
          menuItemList.itemAdapter = new com.applovin.exoplayer2.a.y_2(4, markListFragment, choiceItem);
          menuItemList.showAtPosition(((MarkListBinding) markListFragment.binding).recyclerView, i);
        } else if (1 == num.intValue()) {
          PageViewModel pageViewModel = (PageViewModel) markListFragment.viewModel;
          int i4 = TabDatabase.ZERO;
          String str = choiceItem.url;
          TabListener tabListener = new TabListener(pageViewModel, choiceItem);
          TabDatabase.addTab(str, tabListener);
        }
        return;
      }
      case 5: {
        DownloadListFragment downloadListFragment = (DownloadListFragment) this.target;
        Integer num2 = (Integer) obj2;
        int i5 = DownloadListFragment.DEFAULT_MODE;
        int intValue = num2;
        // Code 1 requests permissions for the item, 2 opens its menu, 3 syncs the select-all
        // checkbox and 7 applies a checked flag; other codes are ignored.
        if (intValue != 1) {
          if (intValue != 2) {
            if (intValue != 3) {
              if (intValue == 7) {
                Object selectionListener = downloadListFragment.delegate;
                // Without a delegate, codes 3 and 7 are dropped. Any delegate that is not a
                // PageStateListener makes the cast throw.
                if (selectionListener != null) {
                  // For code 7, obj is a Boolean rather than a DownloadInfo; it toggles the tab
                  // fragment's buttons and is also stored as isAllChecked.
                  boolean booleanValue = (Boolean) obj;
                  PageStateListener pageStateListener = (PageStateListener) selectionListener;
                  TabsFragment tabsFragment = pageStateListener.fragment;
                  int i6 = TabsFragment.INITIAL_PAGE;
                  tabsFragment.setButtonsVisible(booleanValue);
                  pageStateListener.fragment.isAllChecked = booleanValue;
                }
              }
            } else {
              Object selectionListener = downloadListFragment.delegate;
              if (selectionListener != null) {
                boolean e = downloadListFragment.adapter.isAllSelected();
                BaseFragment baseFragment = ((PageStateListener) selectionListener).fragment;
                int i6 = TabsFragment.INITIAL_PAGE;
                ((TabPagerBinding) baseFragment.binding).ckSelect.setChecked(e);
              }
            }
          } else {
            DownloadInfo downloadInfo = (DownloadInfo) obj;
            // The popup is anchored at the holder's size field, not at i directly.
            DataHolder dataHolder = new DataHolder(i, downloadInfo);
            ItemPopupWindow toolbarConfig = new ToolbarConfig(downloadListFragment.requireContext());
            toolbarConfig.itemAdapter = new androidx.privacysandbox.ads.adservices.java.internal.a_2(10, downloadListFragment, dataHolder);
            toolbarConfig.showAtPosition(((LinearCardRecyclerBinding) downloadListFragment.binding).listRecycler, dataHolder.size);
          }
        } else {
          DownloadInfo downloadInfo = (DownloadInfo) obj;
          downloadListFragment.requestPermissions(new TaggedKey(0, downloadInfo));
        }
        return;
      }
      default: {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        IndexedItem indexedItem = (IndexedItem) obj;
        int i7 = SettingsFragment.NONE;
        // Branches on the ordinal of the source enum (2, 3 or 4), so reordering that enum's
        // constants changes which actions run; any other ordinal does nothing.
        int ordinal = indexedItem.source.ordinal();
        if (ordinal != 2) {
          if (ordinal != 3) {
            if (ordinal == 4) {
              int key = indexedItem.key;
              // Item keys are matched against fixed resource ids. Each match records a settings
              // event first, except the last one, which only asks HomeActivity for its promo
              // dialog and throws ClassCastException under any other host.
              if (2131952338 == key) {
                ((SettingsViewModel) settingsFragment.viewModel).trackEvent(StringDecoder.decode("", ""));
                // A failed start is printed and swallowed, so the settings screen stays usable.
                try {
                  FragmentActivity activity = settingsFragment.requireActivity();
                  String extraKey = IntentFactory.playerKey;
                  settingsFragment.startActivity(new Intent(activity, FeedbackPage.class).putExtra(IntentFactory.playerKey, AdPlacement.SETTINGS.toString()));
                } catch (Exception e) {
                  e.printStackTrace();
                }
              } else if (2131952334 == key) {
                ((SettingsViewModel) settingsFragment.viewModel).trackEvent(StringDecoder.decode("", ""));
                settingsFragment.startActivity(new Intent(settingsFragment.requireActivity(), InfoActivity.class));
              } else if (2131952336 == key) {
                ((SettingsViewModel) settingsFragment.viewModel).trackEvent(StringDecoder.decode("", ""));
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(new Span(2131951944, 2131951950));
                confirmDialog.callback = new androidx.constraintlayout.core.state.ScreenResultCallback(settingsFragment, 5);
                // Outside the resumed state the dialog is built but never shown.
                if (settingsFragment.isResumed()) {
                  confirmDialog.show(settingsFragment.getChildFragmentManager(), "");
                }
              } else if (2131952340 == key) {
                ((HomeActivity) settingsFragment.requireActivity()).showPromoDialog(true);
              }
            }
          } else {
            int i8 = indexedItem.key;
            // Only one key acts in this branch: it starts SelectLanguageActivity with the
            // placement extra set to the SETTINGS name.
            if (2131952342 != i8 && 2131952339 == i8) {
              ((SettingsViewModel) settingsFragment.viewModel).trackEvent(StringDecoder.decode("", ""));
              settingsFragment.startActivity(new Intent(settingsFragment.requireActivity(), SelectLanguageActivity.class).putExtra(IntentFactory.playerKey, AdPlacement.SETTINGS.toString()));
            }
          }
        } else {
          int i9 = indexedItem.key;
          if (2131952335 == i9) {
            ((SettingsViewModel) settingsFragment.viewModel).trackEvent(StringDecoder.decode("", ""));
          } else if (2131952341 == i9) {
            ((SettingsViewModel) settingsFragment.viewModel).trackEvent(StringDecoder.decode("", ""));
          } else if (2131952343 == i9) {
            ((SettingsViewModel) settingsFragment.viewModel).trackEvent(StringDecoder.decode("", ""));
          }
        }
        return;
      }
    }
  }

  @Override
  public final void onActivityResult(Object obj) {
    // Every kind reaches this default branch.
    switch (this.kind) {
      default: {
        PermissionFragment permissionFragment = (PermissionFragment) this.target;
        // Each value says whether one permission was granted; a null or non-Boolean value throws
        // during the scan.
        Map perms = (Map) obj;
        Collection values = perms.values();
        // True when every requested permission was granted (or none were requested).
        boolean z = true;
        if (!(values instanceof Collection) || !values.isEmpty()) {
          Iterator it = values.iterator();
          while (true) {
            if (it.hasNext()) {
              if (!((Boolean) it.next()).booleanValue()) {
                z = false;
                break;
              }
            } else {
              break;
            }
          }
        }
        // When everything is granted, the pending data resumes through onPermissionGranted.
        // Otherwise the rationale dialog is shown if pendingRationale is set or
        // shouldShowRationale returns true. Only when neither holds does the code send the user to
        // settings.
        if (z) {
          permissionFragment.onPermissionGranted(permissionFragment.pendingData, null);
        } else if (permissionFragment.pendingRationale || permissionFragment.shouldShowRationale()) {
          permissionFragment.showRationaleDialog(permissionFragment.pendingData);
        } else {
          try {
            // The intent's action, data URI and boolean extra all come from decoded parts, and it
            // is launched through settingsLauncher.
            Intent putExtra = new Intent(StringDecoder.decode("", "")).setData(Uri.fromParts(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)).putExtra(StringDecoder.decode("", ""), true);
            permissionFragment.settingsLauncher.launch(putExtra);
          } catch (Exception unused) {
            // Used when building or launching the first intent throws; a failure here is not
            // caught.
            Intent intent = new Intent(StringDecoder.decode("", ""));
            permissionFragment.settingsLauncher.launch(intent);
          }
        }
        return;
      }
    }
  }

  /**
   * Stores both values unchecked, so mismatches only show up when a callback casts target.
   */
  public ScreenActionCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

}
