/*
 * Callback that serves two roles from three captured values. As a debugger list click listener it
 * forwards to d_2's static a, reading c as the activity, e as the unit list and b as the sdk. As a
 * media file result callback it reads c as the download view model, e as the download record and b
 * as the new file name. It then either saves a renamed record or posts a request for the view
 * model's observers.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;

import com.applovin.impl.sdk.n_2;
import com.download.center.goodtool.view.db.DownloadFileDb;

import app.dao.DownloadInfo;
import app.download.tasks.DownloadViewModel;
import model2.SavedState;
import app.media2.MediaFileOps;

import java.util.Collections;
import java.util.List;

// Callback chosen by a, holding three captured values. The served libraries' own cases (Firebase Remote Config,
// ExoPlayer) and the SDK's lifecycle one are built by their own code, so only the app's case and the debugger's are here.
public final class j
        implements com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, MediaFileOps.ResultCallback {
    public final int a;
    public final Object c;
    public final Object e;
    public final Object b;

    @Override
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 listItem, com.applovin.impl.mediation.debugger.ui.d.c_2 targetItem) {
        // d_2 builds this with (this, units, sdk0, 1), matching the casts here.
        d_2.a((d_2) c, (List) e, (n_2) b, listItem, targetItem);
    }

    @Override
    public final void onResult(List list, Object path, IntentSenderRequest request) {
        DownloadViewModel downloadViewModel = (DownloadViewModel) c;
        DownloadInfo downloadInfo = (DownloadInfo) e;
        String newName = (String) b;
        String newPath = (String) path;
        downloadViewModel.getClass();
        // With an empty list the record is renamed and saved. Otherwise a request is posted only
        // when one is given, and a non-empty list with a null request does nothing.
        if (list.isEmpty()) {
            try {
                // The new name and path are written onto the object returned by clone(), not onto
                // downloadInfo itself.
                DownloadInfo copy = downloadInfo.clone();
                copy.fileName = newName;
                copy.path = newPath;
                String tag = DownloadFileDb.dbPath;
                DownloadFileDb.InstanceHolder.INSTANCE.save(copy);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        } else if (request != null) {
            // The posted pair carries a state holding just this record, labelled with the new
            // name, together with the request.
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

    /**
     * Argument order differs from field order: obj goes to c, obj2 to e, obj3 to b and kind to a.
     */
    public j(Object obj, Object obj2, Object obj3, int kind) {
        a = kind;
        c = obj;
        e = obj2;
        b = obj3;
    }
}
