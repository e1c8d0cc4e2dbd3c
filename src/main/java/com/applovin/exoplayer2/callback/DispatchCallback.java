package com.applovin.exoplayer2.callback;

import app.filelist.FileListAdapter;

import com.applovin.exoplayer2.callback.a_2;
import com.applovin.exoplayer2.callback.b_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.m.o;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;

import config.Env;
import config.Flags;

import app.dao.DownloadInfo;

import app.ui.dialog.TestDialogFragment;

import download.DownloadManager;

import files.FileProvider;

import holder.FileListHolder;

import ui.input.InputValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import labels.LabelMap;
import labels.ModelRegistry;

import app.model4.FileInfo;

import report.ReportScheduler;
import report.ReportTask;
import report.Reporter;

import safety.SafeInvoker;

import storage.StorageDirs;

public final class DispatchCallback implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.l.p_2.b_2,
        com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, com.applovin.impl.privacy.a.c_2.b_2, InputValidator,
        ReportScheduler.Callback, FileProvider.Listener, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void onFileReady(File file) {
        ModelRegistry.Holder holder = (ModelRegistry.Holder) this.target;
        LabelMap labels = (LabelMap) this.payload;
        holder.labels = labels;
        holder.file = file;
        Runnable onReady = holder.onReady;
        if (onReady != null) {
            onReady.run();
        }
    }

    public final void onComplete() {
        com.facebook.internal.p_2 settings = (com.facebook.internal.p_2) this.target;
        String appId = (String) this.payload;
        if (!SafeInvoker.isDisabled(Reporter.class)) {
            try {
                boolean settingEnabled = settings != null && settings.h;
                boolean flagEnabled;
                if (!SafeInvoker.isDisabled(Flags.class)) {
                    try {
                        Flags.INSTANCE.load();
                        flagEnabled = Flags.autoLogging.isEnabled();
                    } catch (Throwable e) {
                        SafeInvoker.handleError(Flags.class, e);
                        flagEnabled = false;
                    }
                } else {
                    flagEnabled = false;
                }
                if (settingEnabled && flagEnabled) {
                    Reporter reporter = Reporter.INSTANCE;
                    if (!SafeInvoker.isDisabled(reporter)) {
                        try {
                            // The report task is started only once per process.
                            if (!Reporter.started) {
                                Reporter.started = true;
                                Env.getExecutor().execute(new ReportTask(appId, 0));
                            }
                        } catch (Throwable e) {
                            SafeInvoker.handleError(reporter, e);
                        }
                    }
                }
            } catch (Throwable e) {
                SafeInvoker.handleError(Reporter.class, e);
            }
        }
    }

    @Override
    public final boolean matches(String name) {
        boolean accepted = true;
        int index = 0;
        switch (this.kind) {
            case 8:
                {
                    DownloadInfo info = (DownloadInfo) this.payload;
                    if (new File(new File(info.path).getParentFile(), name).exists()) {
                        accepted = false;
                    } else {
                        DownloadManager.rename(info, name, new PairCallback(7, info, name));
                    }
                    return accepted;
                }
            default:
                {
                    TestDialogFragment fragment = (TestDialogFragment) this.target;
                    FileInfo renamed = (FileInfo) this.payload;
                    if (!new File(StorageDirs.getDir(4), name).exists()) {
                        FileListHolder holder = fragment.listHolder;
                        // Reject the name if any listed item, or child of a group, already uses it.
                        boolean nameTaken;
                        search: {
                            if (holder != null) {
                                FileListAdapter adapter = holder.adapter;
                                if (adapter != null) {
                                    items: for (FileInfo item : (ArrayList<FileInfo>) adapter.items) {
                                        if (item.locked) {
                                            Iterator<FileInfo> iterator = item.folder.files.iterator();
                                            do {
                                                if (!iterator.hasNext()) {
                                                    continue items;
                                                }
                                            } while (!Objects.equals(iterator.next().name, name));
                                        } else if (!Objects.equals(item.name, name)) {
                                            continue;
                                        }
                                        nameTaken = true;
                                        break search;
                                    }
                                }
                            }
                            nameTaken = false;
                        }
                        if (!nameTaken) {
                            FileListHolder currentHolder = fragment.listHolder;
                            if (currentHolder != null) {
                                FileListAdapter adapter = currentHolder.adapter;
                                if (adapter == null) {
                                    return accepted;
                                }
                                items: for (int position = 0; position < adapter.items.size(); position++) {
                                    FileInfo item = (FileInfo) adapter.items.get(position);
                                    if (item.locked) {
                                        Iterator<FileInfo> iterator = item.folder.files.iterator();
                                        FileInfo child;
                                        do {
                                            if (!iterator.hasNext()) {
                                                continue items;
                                            }
                                            child = iterator.next();
                                            if (child.name.equals(name)) {
                                                adapter.notifyItemChanged(position);
                                                return accepted;
                                            }
                                        } while (!child.equals(renamed));
                                        child.name = name;
                                        adapter.listener.onRenamed(child);
                                        adapter.notifyItemChanged(position);
                                        return accepted;
                                    }
                                    if (item.name.equals(name)) {
                                        break;
                                    }
                                    if (item.equals(renamed)) {
                                        item.name = name;
                                        adapter.listener.onRenamed(item);
                                        index = position;
                                        break;
                                    }
                                }
                                adapter.notifyItemChanged(index);
                                return accepted;
                            }
                            return accepted;
                        }
                    }
                    return false;
                }
        }
    }

    public DispatchCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] support) {
        switch (this.kind) {
            case 17:
                return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) target, (String) payload, i, trackGroup, support);
            default:
                return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) target, (int[]) payload, i, trackGroup, support);
        }
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                a_2.L((b_2.a_2) target, (Exception) payload, (b_2) listener);
                return;
            case 2:
                a_2.c((b_2.a_2) target, (String) payload, (b_2) listener);
                return;
            case 3:
                a_2.w((b_2.a_2) target, (o) payload, (b_2) listener);
                return;
            case 4:
                a_2.t((b_2.a_2) target, (com.applovin.exoplayer2.c.e_2) payload, (b_2) listener);
                return;
            case 12:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) target, (Metadata) payload,
                        (AnalyticsListener) listener);
                return;
            case 13:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) target, (TrackSelectionParameters) payload,
                        (AnalyticsListener) listener);
                return;
            case 14:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) target, (PlaybackException) payload,
                        (AnalyticsListener) listener);
                return;
            case 15:
                DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) target, (MediaLoadData) payload,
                        (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) target, (Exception) payload,
                        (AnalyticsListener) listener);
                return;
        }
    }

    @Override
    public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.N((a_2) target, (an) payload, (b_2) listener, flags);
    }

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 item,
            com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) target,
                (com.applovin.impl.sdk.n_2) payload, item, cell);
    }

    @Override
    public final void onFlowCompleted(com.applovin.impl.privacy.a.c_2.a_2 result) {
        com.applovin.impl.privacy.a.c_2.e((com.applovin.impl.privacy.a.c_2) target,
                (com.applovin.impl.privacy.a.c_2.b_2) payload, result);
    }
}
