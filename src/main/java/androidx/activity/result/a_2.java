package androidx.activity.result;

import analytics.Connector;
import analytics.ConnectorHandle;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.PermissionFragment;

import app.ui.binding.LinearCardRecyclerBinding;
import binding.MarkListBinding;
import app.ui.binding.TabPagerBinding;

import breadcrumbs.BreadcrumbHandler;

import app.browse.BrowseFragment;

import app.buffer.DataHolder;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.exoplayer2.l.p_2;
import com.download.center.goodtool.ui.square.FeedbackPage;
import com.download.center.goodtool.ui.square.HomeActivity;
import com.download.center.goodtool.ui.square.InfoActivity;
import com.download.center.goodtool.ui.square.SelectLanguageActivity;
import com.download.center.goodtool.ui.view.password.PasswordView;
import com.download.center.goodtool.view.db.TabDatabase;
import com.facebook.internal.m_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import concurrency.IoExecutors;

import app.confirm.ConfirmDialog;
import confirm.ConfirmListener;
import confirm.DialogText;

import app.crashlog.CrashLogEntry;

import app.crashreport.FileNameParser;

import app.dao.DownloadInfo;

import db.ConnectorListener;
import db.DeferredAnalytics;

import app.download.tasks.DownloadListFragment;

import events.BlockingEventLogger;
import events.BreadcrumbReceiver;
import events.OriginEventLogger;

import functions.ResultFunction;

import guard.SyncGuard;

import app.ui.history.DeleteAllHistoryCoroutine;
import app.ui.history.HistoryActivity;
import app.ui.history.HistoryViewModel;
import app.ui.history.WebHistoryRepository;

import inject.DeferredValue;
import inject.ValueProvider;

import choice.ChoiceItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import model3.TaggedKey;

import launcher.CoroutineLauncher;

import app.ui.tab.MarkListFragment;
import app.ui.tab.PageViewModel;
import app.ui.tab.TabListener;

import app.menu.MenuItemList;

import app.model2.IndexedItem;

import notify.ForegroundNotifier;

import org.json.JSONException;

import pages.SelectionListener;

import app.event.AdPlacement;

import popup.BasePopup;

import reports.ReportConfig;

import sessions.SessionEvent;
import sessions.SessionEvents;

import app.settings.ui.SettingsFragment;
import app.settings.ui.SettingsViewModel;

import app.consent.IntentFactory;
import app.consent.PermissionCallback;

import storage.Store;

import strings.StringDecoder;

import debugger.tabs.PageStateListener;
import debugger.tabs.TabsFragment;

import text.Charsets;

import app.toolbar.ToolbarConfig;

import transform.ValueMapper;

import ui.viewholder.ItemActionListener;

/**
 * Shared callback object: {@link #a} selects which callback body runs, {@link #b} holds the captured target.
 */
public final class a_2 implements ActivityResultCallback, p_2.a_2, ItemActionListener, ConfirmListener, PasswordView.PasswordListener, PermissionCallback, m_2.a_2, SyncGuard.Section, ListenerSet.Event, TrackSelectionUtil.AdaptiveTrackSelectionFactory, DeferredValue.Callback, Continuation, ValueMapper, WebViewCompat.WebMessageListener {
  public final int a;
  public final Object b;

  @Override
  public final Object apply(Object obj) {
    SessionEvent event = (SessionEvent) obj;
    String g = SessionEvents.SESSION_EVENT_ENCODER.encode(event);
    Intrinsics.checkNotNullExpressionValue(g, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
    byte[] bytes = g.getBytes(Charsets.DEFAULT);
    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
    return bytes;
  }

  @Override
  public final void onResult(Boolean bool) {
    Fragment fragment = (BrowseFragment) this.b;
    String str = BrowseFragment.TAG;
    Context applicationContext = fragment.getContext();
    if (Boolean.TRUE.equals(bool) && applicationContext != null) {
      ForegroundNotifier notifier = ForegroundNotifier.INSTANCE;
      notifier.notification = notifier.notificationProvider.invoke();
      if (notifier.started) {
        if (!notifier.channelReady) {
          try {
            NotificationManagerCompat from = NotificationManagerCompat.from(applicationContext);
            int i = notifier.foregroundType;
            Notification notification = notifier.notification;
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
    BaseActivity activity = (HistoryActivity) this.b;
    int i = HistoryActivity.DEFAULT_POSITION;
    WebHistoryRepository webHistoryRepository = (WebHistoryRepository) ((HistoryViewModel) activity.viewModel).repository.getValue();
    CoroutineLauncher.launch(webHistoryRepository.scope, null, null, new DeleteAllHistoryCoroutine(webHistoryRepository, null), 3);
  }

  @Override
  public final void onAvailable(ValueProvider provider) {
    DeferredAnalytics deferredAnalytics = (DeferredAnalytics) this.b;
    Log.isLoggable("FirebaseCrashlytics", 3);
    Connector connector = (Connector) provider.get();
    OriginEventLogger originEventLogger = new OriginEventLogger(connector);
    ConnectorListener connectorListener = new ConnectorListener();
    ConnectorHandle handle = connector.registerListener("", connectorListener);
    if (handle == null) {
      Log.isLoggable("FirebaseCrashlytics", 3);
      handle = connector.registerListener("crash", connectorListener);
    }
    if (handle != null) {
      Log.isLoggable("FirebaseCrashlytics", 3);
      BreadcrumbReceiver breadcrumbReceiver = new BreadcrumbReceiver();
      BlockingEventLogger blockingEventLogger = new BlockingEventLogger(originEventLogger, TimeUnit.MILLISECONDS);
      synchronized (deferredAnalytics) {
        for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) deferredAnalytics.pendingHandlers) {
          breadcrumbReceiver.registerHandler(handler);
        }
        connectorListener.breadcrumbReceiver = breadcrumbReceiver;
        connectorListener.originReceiver = blockingEventLogger;
        deferredAnalytics.breadcrumbSource = breadcrumbReceiver;
        deferredAnalytics.eventLogger = blockingEventLogger;
      }
    }
  }

  @Override
  public final void onItemAction(int i, Object obj, Object obj2) {
    switch (this.a) {
      case 3: {
        MarkListFragment markListFragment = (MarkListFragment) this.b;
        ChoiceItem choiceItem = (ChoiceItem) obj;
        Integer num = (Integer) obj2;
        int i3 = MarkListFragment.defaultMode;
        if (num.intValue() == 0) {
          BasePopup menuItemList = new MenuItemList(markListFragment);
          menuItemList.itemAdapter = new com.applovin.exoplayer2.a.y_2(4, markListFragment, choiceItem);
          menuItemList.showAtPosition(((MarkListBinding) markListFragment.binding).list, i);
        } else if (1 == num.intValue()) {
          PageViewModel pageViewModel = (PageViewModel) markListFragment.viewModel;
          int i4 = TabDatabase.VERSION;
          String str = choiceItem.url;
          TabListener tabListener = new TabListener(pageViewModel, choiceItem);
          TabDatabase.addTab(str, tabListener);
        }
        return;
      }
      case 5: {
        DownloadListFragment downloadListFragment = (DownloadListFragment) this.b;
        Integer num2 = (Integer) obj2;
        int i5 = DownloadListFragment.DEFAULT_MODE;
        int intValue = num2;
        if (intValue != 1) {
          if (intValue != 2) {
            if (intValue != 3) {
              if (intValue == 7) {
                SelectionListener selectionListener = downloadListFragment.selectionListener;
                if (selectionListener != null) {
                  boolean booleanValue = (Boolean) obj;
                  PageStateListener pageStateListener = (PageStateListener) selectionListener;
                  TabsFragment tabsFragment = pageStateListener.fragment;
                  int i6 = TabsFragment.DEFAULT_TAB;
                  tabsFragment.setButtonsVisible(booleanValue);
                  pageStateListener.fragment.isAllChecked = booleanValue;
                }
              }
            } else {
              SelectionListener selectionListener = downloadListFragment.selectionListener;
              if (selectionListener != null) {
                boolean e = downloadListFragment.listAdapter.isAllSelected();
                BaseFragment baseFragment = ((PageStateListener) selectionListener).fragment;
                int i6 = TabsFragment.DEFAULT_TAB;
                ((TabPagerBinding) baseFragment.binding).checkBox.setChecked(e);
              }
            }
          } else {
            DownloadInfo downloadInfo = (DownloadInfo) obj;
            DataHolder dataHolder = new DataHolder(i, downloadInfo);
            BasePopup toolbarConfig = new ToolbarConfig(downloadListFragment.requireContext());
            toolbarConfig.itemAdapter = new androidx.privacysandbox.ads.adservices.java.internal.a_2(10, downloadListFragment, dataHolder);
            toolbarConfig.showAtPosition(((LinearCardRecyclerBinding) downloadListFragment.binding).listRecycler, dataHolder.size);
          }
        } else {
          DownloadInfo downloadInfo = (DownloadInfo) obj;
          downloadListFragment.openItem(new TaggedKey(0, downloadInfo));
        }
        return;
      }
      default: {
        SettingsFragment settingsFragment = (SettingsFragment) this.b;
        IndexedItem indexedItem = (IndexedItem) obj;
        int i7 = SettingsFragment.NONE;
        int ordinal = indexedItem.source.ordinal();
        if (ordinal != 2) {
          if (ordinal != 3) {
            if (ordinal == 4) {
              int key = indexedItem.key;
              if (2131952338 == key) {
                ((SettingsViewModel) settingsFragment.viewModel).trackEvent(StringDecoder.decode("", ""));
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
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(new DialogText(2131951944, 2131951950));
                confirmDialog.confirmListener = new androidx.constraintlayout.core.state.a_2(settingsFragment, 5);
                if (settingsFragment.isResumed()) {
                  confirmDialog.show(settingsFragment.getChildFragmentManager(), "");
                }
              } else if (2131952340 == key) {
                ((HomeActivity) settingsFragment.requireActivity()).setExpanded(true);
              }
            }
          } else {
            int i8 = indexedItem.key;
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
  public final void f(boolean z) {
    String str = (String) this.b;
    int i = ReportConfig.DEFAULT_VALUE;
    if (z) {
      try {
        CrashLogEntry entry = new CrashLogEntry(str);
        if (entry.message != null && entry.timestamp != null) {
          String root = FileNameParser.ROOT;
          FileNameParser.writeFile(entry.fileName, entry.toString());
        }
      } catch (Exception ignored) {
        // An unreadable entry is skipped.
      }
    }
  }

  @Override
  public final void onActivityResult(Object obj) {
    switch (this.a) {
      case 0:
        ActivityResultCallerKt.a((ResultFunction) this.b, obj);
        return;
      default: {
        PermissionFragment permissionFragment = (PermissionFragment) this.b;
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
        if (z) {
          permissionFragment.onPermissionGranted(permissionFragment.pendingData, null);
        } else if (permissionFragment.pendingRationale || permissionFragment.shouldShowRationale()) {
          permissionFragment.showRationaleDialog(permissionFragment.pendingData);
        } else {
          try {
            Intent putExtra = new Intent(StringDecoder.decode("", "")).setData(Uri.fromParts(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null)).putExtra(StringDecoder.decode("", ""), true);
            permissionFragment.settingsLauncher.launch(putExtra);
          } catch (Exception unused) {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            permissionFragment.settingsLauncher.launch(intent);
          }
        }
        return;
      }
    }
  }

  @Override
  public final Object then(Task task) {
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.b;
    ExecutorService executorService = IoExecutors.EXECUTOR;
    if (task.isSuccessful()) {
      taskCompletionSource.trySetResult(task.getResult());
    } else if (task.getException() != null) {
      taskCompletionSource.trySetException(task.getException());
    }
    return null;
  }

  public a_2(Object obj, int i) {
    this.a = i;
    this.b = obj;
  }

  @Override
  public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
    return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.b, definition);
  }

  @Override
  public final Object execute() {
    return ((Store) this.b).read();
  }

  @Override
  public final void invoke(Object obj) {
    switch (this.a) {
      case 1:
        com.applovin.exoplayer2.a.a_2.m((com.applovin.exoplayer2.a.b_2.a_2) this.b, (com.applovin.exoplayer2.a.b_2) obj);
        return;
      default:
        DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.b, (AnalyticsListener) obj);
        return;
    }
  }

  @Override
  public final void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) throws JSONException {
    ((WebViewBridgeInterface) this.b).onHandleInvocation(webView, webMessageCompat, sourceOrigin, isMainFrame, replyProxy);
  }
}
