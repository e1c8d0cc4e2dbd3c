package androidx.activity.result;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.media.h;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import app.main.MainActivity;
import app.main.MainViewModel;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.m_2;
import com.applovin.impl.mediation.debugger.ui.adunit.j;
import com.applovin.impl.sdk.stats.e_2;
import com.applovin.impl.sdk.stats.g_2;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import analytics.DebugLogger;
import appset.AppSetIdFetcher;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.PermissionFragment;
import app.clipboard.ClipboardHelper;
import config.RemoteSettings;
import connector.EventConnector;
import app.dao.DownloadInfo;
import deferred.DeferredValue;
import deferred.ValueProvider;
import app.dialog2.TextListener;
import download.DownloadViewModel;
import app.download.TrackSelectionFragment;
import events.EventSubscriber;
import format.PayloadFormat;
import app.lifecycle.f_2;
import kotlin.jvm.internal.Intrinsics;
import ui.viewholder.ItemActionListener;
import loading.Loader;
import app.media2.MediaFileOps;
import app.menu2.MenuItem2;
import metrics.DroppedEvent;
import model.FloatTensor;
import model.LabelMap;
import model.ModelRegistry;
import model.ModelStorage;
import persistence.AppLovinSdkImpl;
import persistence.StoreTask;
import app.ui.popup2.ItemPopupWindow;
import app.privatefile.PrivateFileViewModel;
import safety.SafeInvoker;
import snapshot.ConfigSnapshot;
import model2.SavedState;
import strings.StringDecoder;
import sync.SyncGuard;
import app.download.tasks.DownloadListFragment;
import tasks.DownloadTasksViewModel;
import tracking.ViewWatcher;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedDispatcher
        implements ActivityResultCallback,
                   p_2.a_2,
                   com.applovin.exoplayer2.e.a_2.d_2,
                   m_2.b_2.a_2,
                   e_2.a_2,
                   ItemActionListener,
                   Loader.LoadCallback,
                   TextListener,
                   f_2.a_2,
                   com.facebook.login.p_2.c_2,
                   SyncGuard.Section,
                   AppLovinSdkImpl.Transform,
                   ListenerSet.Event,
                   ProgressiveMediaExtractor.Factory,
                   DeferredValue.ReadyListener,
                   OnSuccessListener,
                   SuccessContinuation,
                   WebViewCompat.WebMessageListener,
                   ViewWatcher.Listener {
    public final int caseId;
    public final Object target;

    public TaggedDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // androidx.webkit.WebViewCompat.WebMessageListener
    public final void onPostMessage(WebView webView, WebMessageCompat webMessageCompat, Uri uri, boolean z, JavaScriptReplyProxy javaScriptReplyProxy) throws JSONException {
        ((WebViewBridgeInterface) this.target).onHandleCallback(webView, webMessageCompat, uri, z, javaScriptReplyProxy);
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (caseId) {
            case 0:
                ActivityResultCallerKt.b(((hg.l) this.target), result);
                return;
            case 5:
                ActivityResult activityResult = (ActivityResult)result;
                PermissionFragment permissionFragment = (PermissionFragment) this.target;
                int i2 = PermissionFragment.DEFAULT_CODE;
                if (permissionFragment.hasPermissions()) {
                    permissionFragment.onPermissionGranted(permissionFragment.pendingData, new PermissionFragment.GrantCallback());
                } else {
                    permissionFragment.showRationaleDialog(permissionFragment.pendingData);
                }
                return;
            default:
                ActivityResult activityResult2 = (ActivityResult)result;
                BaseFragment downloadListFragment = (DownloadListFragment) this.target;
                int i4 = DownloadListFragment.DEFAULT_MODE;
                downloadListFragment.getClass();
                Intent intent = activityResult2.getData();
                if (intent != null) {
                    SavedState savedState = (SavedState)intent.getSerializableExtra(StringDecoder.decode("", ""));
                    if (-1 == activityResult2.getResultCode()) {
                        if (savedState.kind == 0) {
                            ((DownloadTasksViewModel)downloadListFragment.viewModel).selectedData.setValue(savedState);
                        } else if (1 == savedState.kind) {
                            DownloadTasksViewModel viewModel = (DownloadTasksViewModel)downloadListFragment.viewModel;
                            DownloadInfo downloadInfo = (DownloadInfo)savedState.entries.get(0);
                            String label = savedState.label;
                            viewModel.getClass();
                            MediaFileOps.renameItem(downloadInfo, label, new j(viewModel, downloadInfo, label, 2));
                        }
                    }
                }
                return;
            case 8:
                ActivityResult activityResult3 = (ActivityResult)result;
                TrackSelectionFragment trackSelectionFragment = (TrackSelectionFragment) this.target;
                int i6 = TrackSelectionFragment.DEFAULT_VALUE;
                trackSelectionFragment.getClass();
                Intent intent2 = activityResult3.getData();
                if (intent2 != null) {
                    SavedState savedState2 = (SavedState)intent2.getSerializableExtra(StringDecoder.decode("", ""));
                    if (-1 == activityResult3.getResultCode()) {
                        if (savedState2.kind == 0) {
                            ((DownloadViewModel)trackSelectionFragment.viewModel).itemLiveData.setValue(savedState2);
                        } else if (1 == savedState2.kind) {
                            ((DownloadViewModel)trackSelectionFragment.viewModel).startDownload((DownloadInfo)savedState2.entries.get(0), savedState2.label, trackSelectionFragment.callback);
                        }
                    }
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        RemoteSettings remoteSettings = (RemoteSettings) this.target;
        Task<ConfigSnapshot> activatedTask = remoteSettings.activatedStore.load();
        Task<ConfigSnapshot> fetchedTask = remoteSettings.fetchedStore.load();
        return Tasks.whenAllComplete(activatedTask, fetchedTask).continueWithTask(remoteSettings.executor, new com.applovin.exoplayer2.a.q_2(remoteSettings, activatedTask, fetchedTask));
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (caseId) {
            case 19:
                CloudMessage cloudMessage = (CloudMessage)result;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                com.google.firebase.messaging.a_2 storeRef = FirebaseMessaging.l;
                firebaseMessaging.getClass();
                if (cloudMessage != null) {
                    DebugLogger.log(cloudMessage.getIntent());
                    firebaseMessaging.d.c.getProxiedNotificationData().addOnSuccessListener(firebaseMessaging.g, new TaggedDispatcher(firebaseMessaging, 19));
                }
                return;
            default:
                AppSetIdFetcher.handleResult(((AppSetIdFetcher) this.target), (AppSetIdInfo)result);
                return;
        }
    }

    @Override
    public final void onItemAction(int action, Object sender, Object result) {
        ItemPopupWindow itemPopupWindow = (ItemPopupWindow) this.target;
        MenuItem2 menuItem2 = (MenuItem2)sender;
        int i2 = ItemPopupWindow.DEFAULT_VALUE;
        itemPopupWindow.dismiss();
        ItemActionListener itemActionListener = itemPopupWindow.itemAdapter;
        if (itemActionListener != null) {
            itemActionListener.onItemAction(action, menuItem2, result);
        }
    }

    @Override
    public final Object execute() {
        return ((StoreTask) this.target).perform();
    }

    @Override
    public final Object apply(Object id) {
        AppLovinSdkImpl appLovinSdkImpl = (AppLovinSdkImpl) this.target;
        Cursor cursor = (Cursor)id;
        PayloadFormat payloadFormat = AppLovinSdkImpl.DEFAULT_FORMAT;
        appLovinSdkImpl.getClass();
        while (cursor.moveToNext()) {
            int i2 = cursor.getInt(0);
            String string = cursor.getString(1);
            appLovinSdkImpl.recordDropped(i2, DroppedEvent.Cause.MAX_RETRIES_REACHED, string);
        }
        return null;
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2) this.target).an(timeUs);
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    @Override
    public final Object getUpdatedValue(Object newValue) {
        return g_2.b(((Long) this.target), ((Long)newValue));
    }

    @Override
    public final void invoke(Object event) {
        switch (caseId) {
            case 1:
                com.applovin.exoplayer2.a.a_2.h(((com.applovin.exoplayer2.a.b_2.a_2) this.target), ((com.applovin.exoplayer2.a.b_2)event));
                return;
            default:
                DefaultAnalyticsCollector.p0(((AnalyticsListener.EventTime) this.target), ((AnalyticsListener)event));
                return;
        }
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        m_2.a(((m_2) this.target), display);
    }

    @Override
    public final void onImpression(View view) {
        com.vungle.ads.a_2.a(((com.vungle.ads.a_2) this.target), view);
    }

    @Override
    public final void a(File downloadedFile) {
        List list = (List) this.target;
        Intrinsics.checkNotNull(list, StringDecoder.decode("", ""));
        Intrinsics.checkNotNull(downloadedFile, StringDecoder.decode("", ""));
        HashMap keyRenames = LabelMap.keyRenames;
        StringDecoder.decode("", "");
        ModelStorage modelStorage = ModelStorage.INSTANCE;
        HashMap cached = null;
        if (!SafeInvoker.isDisabled(ModelStorage.class)) {
            try {
                StringDecoder.decode("", "");
                try {
                    FileInputStream inputStream = new FileInputStream(downloadedFile);

                    int available = inputStream.available();
                    DataInputStream dataInputStream = new DataInputStream(inputStream);

                    byte[] allBytes = new byte[available];
                    dataInputStream.readFully(allBytes);
                    dataInputStream.close();

                    // Layout: 4-byte little-endian header length, a JSON header mapping names to shapes, then the float data
                    if (available >= 4) {
                        ByteBuffer wrap = ByteBuffer.wrap(allBytes, 0, 4);
                        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

                        wrap.order(byteOrder);
                        int jsonMetaLength = wrap.getInt();
                        int offset = 4 + jsonMetaLength;
                        if (available >= offset) {
                            String jsonMeta = new String(allBytes, 4, jsonMetaLength, pg.a_2.b);
                            JSONObject metaObject = new JSONObject(jsonMeta);
                            JSONArray names = metaObject.names();
                            int _nameCount = names.length();
                            String[] tensorNames = new String[_nameCount];

                            for (int i2 = 0; i2 < _nameCount; i2++) {
                                tensorNames[i2] = names.getString(i2);
                            }

                            StringDecoder.decode("", "");

                            if (_nameCount > 1) {
                                Arrays.sort(tensorNames);
                            }

                            HashMap results = new HashMap();
                            int rawLength = 0;

                            while (true) {
                                if (rawLength >= _nameCount) {
                                    break;
                                }

                                String name = tensorNames[rawLength++];

                                if (name == null) {
                                    continue;
                                }

                                JSONArray jSONArrayCurrent = metaObject.getJSONArray(name);
                                int ndim = jSONArrayCurrent.length();
                                int[] shapeValues = new int[ndim];
                                int elementCount = 1;

                                for (int j = 0; j < ndim; j++) {
                                    int dim = jSONArrayCurrent.getInt(j);
                                    shapeValues[j] = dim;
                                    elementCount *= dim;
                                }

                                int byteLength = elementCount * 4;
                                int endIndex = offset + byteLength;

                                // Truncated data discards the whole result
                                if (endIndex > available) {
                                    results = null;
                                    break;
                                }

                                ByteBuffer tensorBuffer = ByteBuffer.wrap(allBytes, offset, byteLength);
                                ByteOrder byteOrderTensor = ByteOrder.LITTLE_ENDIAN;
                                tensorBuffer.order(byteOrderTensor);

                                FloatTensor tensor = new FloatTensor(shapeValues);

                                tensorBuffer.asFloatBuffer().get(tensor.data, 0, elementCount);
                                results.put(name, tensor);
                                offset = endIndex;
                            }

                            cached = results;
                        }
                    }
                } catch (Exception e2) {
                }
            } catch (Throwable th) {
                SafeInvoker.handleThrowable(ModelStorage.class, th);
            }
        }

        HashMap map = null;

        if (cached != null) {
            HashMap ret = new HashMap();
            Map map2 = null;

            if (!SafeInvoker.isDisabled(LabelMap.class)) {
                try {
                    map2 = LabelMap.keyRenames;
                } catch (Throwable th2) {
                    SafeInvoker.handleThrowable(LabelMap.class, th2);
                }
            }

            Set<Map.Entry> entries = cached.entrySet();
            boolean allMapped = true;

            for (Map.Entry entry : entries) {
                String labelName = (String) entry.getKey();
                boolean contains = map2.containsKey(entry.getKey());

                if (contains) {
                    labelName = (String) map2.get(entry.getKey());

                    // A renamed key without a new name discards the whole result
                    if (labelName == null) {
                        allMapped = false;
                        break;
                    }
                }

                ret.put(labelName, entry.getValue());
            }

            if (allMapped) {
                map = ret;
            }
        }

        LabelMap labels = null;

        if (map != null) {
            try {
                labels = new LabelMap(map);
            } catch (Exception e) {
            }
        }

        if (labels != null) {
            Iterator<ModelRegistry.ModelEntry> entryIterator = list.iterator();

            while (entryIterator.hasNext()) {
                ModelRegistry.ModelEntry entry2 = entryIterator.next();
                String fileName = h.d(new StringBuilder().append(entry2.id).append('_'), entry2.suffix, "", "");
                String url2 = entry2.url;

                com.applovin.exoplayer2.a.c_2 callback2 = new com.applovin.exoplayer2.a.c_2(11, entry2, labels);
                File targetFile = new File(ModelStorage.directory(), fileName);

                if (url2 != null && !targetFile.exists()) {
                    new f_2(url2, targetFile, callback2).execute(new String[0]);
                } else {
                    callback2.a(targetFile);
                }
            }
        }
    }

    @Override
    public final void onResult(boolean z) {
        MainActivity mainActivity = (MainActivity) this.target;
        int i2 = MainActivity.DEFAULT_ID;
        ((MainViewModel) mainActivity.viewModel).enabled.set(false);
        mainActivity.startActivity(new Intent().setClassName(StringDecoder.decode("", ""), PrivatePasswordActivity.class.getName()));
    }

    @Override
    public final void onTextEntered(String str) {
        BaseActivity baseActivity = (PrivateFileActivity) this.target;
        int i2 = PrivateFileActivity.DEFAULT_ID;
        PrivateFileViewModel privateFileViewModel = (PrivateFileViewModel) baseActivity.viewModel;
        privateFileViewModel.getClass();
        if (ClipboardHelper.ClipboardHolder.instance.matches(str)) {
            privateFileViewModel.messageId.setValue(2131951937);
        }
    }

    @Override
    public final void onReady(ValueProvider task) {
        EventSubscriber subscriber = (EventSubscriber) this.target;
        ((EventConnector) task.get()).register(subscriber);
        Log.isLoggable("", 3);
    }
}
