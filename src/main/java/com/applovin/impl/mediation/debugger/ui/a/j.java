package com.applovin.impl.mediation.debugger.ui.a;

import android.app.Activity;
import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;

import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.dao.DownloadInfo;
import app.download.tasks.DownloadViewModel;
import fetch.FetchResultHandler;
import fetched.FetchedData;
import fetcherror.FetchException;
import model2.SavedState;
import storage.StorageAccess;
import updates.DataUpdate;
import updates.UpdateListener;

import java.util.Collections;
import java.util.List;

public final class j
        implements com.applovin.impl.sdk.utils.b_2.a_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2,
        StorageAccess.ResultCallback, ListenerSet.Event, OnSuccessListener {
    public final int a;
    public final Object c;
    public final Object e;
    public final Object b;

    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.b.a.a_2 unit = (com.applovin.impl.mediation.debugger.b.a.a_2) c;
        com.applovin.impl.mediation.debugger.ui.d.a_2 targetItem = (com.applovin.impl.mediation.debugger.ui.d.a_2) e;
        n_2 sdk = (n_2) b;
        c_2.c(unit, targetItem, sdk, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 listItem, com.applovin.impl.mediation.debugger.ui.d.c_2 targetItem) {
        d_2.a((d_2) c, (List) e, (n_2) b, listItem, targetItem);
    }

    @Override
    public final void onResult(List list, Object path, IntentSenderRequest request) {
        DownloadViewModel downloadViewModel = (DownloadViewModel) c;
        DownloadInfo downloadInfo = (DownloadInfo) e;
        String newName = (String) b;
        String newPath = (String) path;
        downloadViewModel.getClass();
        if (list.isEmpty()) {
            try {
                DownloadInfo copy = downloadInfo.clone();
                copy.targetName = newName;
                copy.targetPath = newPath;
                String tag = DownloadFileDb.TAG;
                DownloadFileDb.InstanceHolder.INSTANCE.save(copy);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        } else if (request != null) {
            SavedState state = new SavedState(1);
            // 根据给定的对象，返回一个仅仅包括给定唯一元素的不可变列表。不可变列表是串行的。
            // 返回：一个不可变列表，包括给定的对象。 参数： o - 要放置在列表中的对象。
            List singletonList = Collections.singletonList(downloadInfo);
            state.entries.addAll(singletonList);
            state.label = newName;
            Pair pair = new Pair<>(state, request);
            downloadViewModel.intentRequestData.setValue(pair);
        }
    }

    @Override
    public final void onSuccess(Object success) {
        FetchResultHandler handler = (FetchResultHandler) c;

        Task task = (Task) e;
        UpdateListener listener = (UpdateListener) b;
        FetchedData fetched = (FetchedData) success;

        handler.getClass();
        try {
            FetchedData result = (FetchedData) task.getResult();
            if (result != null) {
                DataUpdate update = handler.converter.convert(result);
                handler.executor.execute(new androidx.browser.trusted.e_2(25, listener, update));
            } else {
                return;
            }
        } catch (FetchException ignored) {

        }
    }

    public j(Object obj, Object obj2, Object obj3, int kind) {
        a = kind;
        c = obj;
        e = obj2;
        b = obj3;
    }

    // Kind 3 reports a format change, every other kind a load event.
    @Override
    public final void invoke(Object listener) {
        switch (a) {
            case 3:
                DefaultAnalyticsCollector.d(
                        (AnalyticsListener.EventTime) c,
                        (Format) e, (DecoderReuseEvaluation) b, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.d0(
                        (AnalyticsListener.EventTime) c,
                        (LoadEventInfo) e, (MediaLoadData) b, (AnalyticsListener) listener);
                return;
        }
    }
}
