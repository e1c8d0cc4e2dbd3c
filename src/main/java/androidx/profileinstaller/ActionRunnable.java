package androidx.profileinstaller;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import androidx.room.QueryInterceptorDatabase;

import app.dao.DownloadInfo;
import app.download.FragmentTask;
import app.download.TrackSelectionFragment;
import app.ui.binding.ButtonRecyclerBinding;

import analytics2.EventSender;
import analytics2.ImplicitEventGate;

import callables.ResultTask;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.exoplayer2.b.g_2;
import com.applovin.exoplayer2.l.w_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.impl.adview.s_2;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.aa_2;
import com.applovin.impl.sdk.ae_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.sdk.utils.l;
import com.applovin.mediation.adapters.NimbusMediationAdapter;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdk;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.download.center.goodtool.view.db.TabDatabase;
import com.facebook.appevents.d_2;
import com.facebook.internal.q_2;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.kc_2;

import coroutines.CoroutineUtils;

import data.history.HistoryEntry;

import events.FeatureRecorder;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

import logging.LogTags;

import model.ReportPayload;

import reports.ReportFlusher;

import safety.SafeInvoker;

import sender.Constants;
import sender.SendRequest;
import sender.SenderRuntime;

import strings.StringDecoder;

import tasks.VideoScanner;

import transport.Failures;
import transport.SendPriority;

// Runs one of several deferred actions, selected by mode, on the two captured objects.
public final class ActionRunnable implements Runnable {

    public final int mode;
    public final Object second;
    public final Object first;

    public ActionRunnable(int index, Object obj, Object obj2) {
        this.mode = index;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.first, (Context) this.second);
                return;

            case 1:
                QueryInterceptorDatabase.k((QueryInterceptorDatabase) this.first, (String) this.second);
                return;

            case 2:
                g_2.a_2.i((g_2.a_2) this.first, (com.applovin.exoplayer2.c.e_2) this.second);
                return;

            case 3:
                com.applovin.exoplayer2.d.g_2.a_2.d((com.applovin.exoplayer2.d.g_2.a_2) this.first, (com.applovin.exoplayer2.d.g_2) this.second);
                return;

            case 4:
                w_2.a((w_2) this.first, (w_2.b_2) this.second);
                return;

            case 5:
                n_2.a_2.d((n_2.a_2) this.first, (Exception) this.second);
                return;

            case 6:
                com.applovin.impl.adview.activity.b.a_2.f((com.applovin.impl.adview.activity.b.a_2) this.first, (String) this.second);
                return;

            case 7:
                s_2.d((s_2) this.first, (Context) this.second);
                return;

            case 8:
                com.applovin.impl.mediation.debugger.ui.b.a_2.b((com.applovin.impl.mediation.debugger.ui.b.a_2) this.first, (Context) this.second);
                return;

            case 9:
                com.applovin.impl.privacy.a.c_2.h((com.applovin.impl.privacy.a.c_2) this.first, (Activity) this.second);
                return;

            case 10:
                aa_2.a((aa_2) this.first, (String) this.second);
                return;

            case 11:
                ae_2.b((ae_2) this.first, (String) this.second);
                return;

            case 12:
                com.applovin.impl.sdk.n_2.i((com.applovin.impl.sdk.n_2) this.first, (AppLovinSdk.SdkInitializationListener) this.second);
                return;

            case 13:
                com.applovin.impl.sdk.nativeAd.e_2.c((com.applovin.impl.sdk.nativeAd.e_2) this.first, (AppLovinNativeAdImpl) this.second);
                return;

            case 14:
                ImageView imageView = (ImageView) this.first;
                ImageViewUtils.e((Uri) this.second, imageView);
                return;

            case 15:
                l.n((AppLovinNativeAdLoadListener) this.first, (AppLovinError) this.second);
                return;

            case 16:
                l.H((AppLovinBidTokenCollectionListener) this.first, (String) this.second);
                return;

            case 17:
                NimbusMediationAdapter.NimbusAdapterAdViewListener.a((NimbusMediationAdapter.NimbusAdapterAdViewListener) this.first, (AppLovinAd) this.second);
                return;

            case 18:
                VideoScanner videoScanner = (VideoScanner) this.first;
                TreeMap map = (TreeMap) this.second;
                videoScanner.getClass();
                FragmentTask fragmentTask = (FragmentTask) videoScanner;
                int i = TrackSelectionFragment.DEFAULT_VALUE;
                ButtonRecyclerBinding buttonRecyclerBinding = (ButtonRecyclerBinding) fragmentTask.fragment.binding;
                ((ButtonRecyclerBinding) buttonRecyclerBinding).contentFrame.setVisibility(8);
                ((ButtonRecyclerBinding) fragmentTask.fragment.binding).footerLayout.setVisibility(8);
                ((ButtonRecyclerBinding) fragmentTask.fragment.binding).listRecycler.setVisibility(0);
                fragmentTask.fragment.adapter.setGroups(map);
                if (map.isEmpty()) {
                    ((ButtonRecyclerBinding) fragmentTask.fragment.binding).headerLayout.setVisibility(0);
                    return;
                } else {
                    ((ButtonRecyclerBinding) fragmentTask.fragment.binding).headerLayout.setVisibility(8);
                    return;
                }

            case 19:
                DownloadFileDb downloadFileDb = (DownloadFileDb) this.first;
                List<DownloadInfo> list = (List<DownloadInfo>) this.second;
                String str = DownloadFileDb.dbPath;
                downloadFileDb.getClass();
                for (DownloadInfo downloadInfo : list) {
                    downloadFileDb.downloadDao().deleteFile(downloadInfo);
                }
                return;

            case 20:
                TabDatabase tabDatabase = (TabDatabase) this.first;
                HistoryEntry historyEntry = (HistoryEntry) this.second;
                int i2 = TabDatabase.ZERO;
                tabDatabase.getTabDao().update(historyEntry);
                return;

            case 21:
                String str2 = (String) this.first;
                d_2 appEvent = (d_2) this.second;
                ImplicitEventGate implicitEventGate = ImplicitEventGate.INSTANCE;
                if (!SafeInvoker.isDisabled(ImplicitEventGate.class)) {
                    try {
                        Intrinsics.checkNotNull(str2, StringDecoder.decode("", ""));
                        Intrinsics.checkNotNull(appEvent, StringDecoder.decode("", ""));
                        EventSender eventSender = EventSender.INSTANCE;
                        List list2 = CoroutineUtils.listOf(appEvent);
                        if (!SafeInvoker.isDisabled(EventSender.class)) {
                            try {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                EventSender.INSTANCE.send(EventSender.EventType.IMPLICIT, str2, list2);
                                return;
                            } catch (Throwable th) {
                                SafeInvoker.handleThrowable(EventSender.class, th);
                                return;
                            }
                        }
                        return;
                    } catch (Throwable th2) {
                        SafeInvoker.handleThrowable(ImplicitEventGate.class, th2);
                        return;
                    }
                }
                return;

            case 22:
                String str3 = (String) this.first;
                String str4 = (String) this.second;
                android.support.v4.media.f_2.m("", "", str3, "", "", str4);
                FeatureRecorder.Companion companion = FeatureRecorder.companion;
                float[] fArr = new float[0];
                companion.getClass();
                FeatureRecorder.Companion.record(str3, str4, fArr);
                return;

            case 23:
                q_2.b_2 callback = (q_2.b_2) this.first;
                q_2 instance = q_2.a;
                callback.onSuccess();
                return;

            case 24:
                DownloadHelper.c((DownloadHelper) this.first, (IOException) this.second);
                return;

            case 25:
                DownloadHelper.g((DownloadHelper) this.first, (DownloadHelper.Callback) this.second);
                return;

            case 26:
                ReportFlusher reportFlusher = (ReportFlusher) this.first;
                CountDownLatch countDownLatch = (CountDownLatch) this.second;
                reportFlusher.getClass();
                try {
                    Failures<ReportPayload> failures = reportFlusher.transport;
                    SendPriority priority = SendPriority.HIGHEST;
                    if (failures instanceof Constants) {
                        SendRequest request = ((Constants) failures).backend.withPriority(priority);
                        SenderRuntime.getInstance().uploader.upload(request, 1);
                    } else if (Log.isLoggable(LogTags.tag("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", failures);
                    }
                } catch (Exception e) {

                }
                countDownLatch.countDown();
                return;

            case 27:
                ResultTask resultTask = (ResultTask) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                resultTask.getClass();
                try {
                    taskCompletionSource.setResult(resultTask.compute());
                    return;
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }

            case 28:
                Runnable runnable = (Runnable) this.first;
                CountDownLatch countDownLatch2 = (CountDownLatch) this.second;
                IronSourceThreadManager ironSourceThreadManager = IronSourceThreadManager.INSTANCE;
                Intrinsics.checkNotNull(runnable, StringDecoder.decode("", ""));
                Intrinsics.checkNotNull(countDownLatch2, StringDecoder.decode("", ""));
                runnable.run();
                new androidx.core.widget.a_2(countDownLatch2, 24).run();
                return;

            default:
                kc_2 controller = (kc_2) this.first;
                String str7 = (String) this.second;
                Intrinsics.checkNotNull(controller, StringDecoder.decode("", ""));
                Intrinsics.checkNotNull(str7, StringDecoder.decode("", ""));
                controller.c.loadUrl(StringDecoder.decode("", "") + str7);
                return;

        }
    }
}
