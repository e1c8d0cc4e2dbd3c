/*
 * Receives the outcome of MediaFileOps.renameItem for one DownloadViewModel.startDownload call.
 * The constructor stores the five captured values as Object, and onResult casts them back, so each
 * must have the type onResult expects or a ClassCastException is thrown. An empty results list is
 * handled as success: a renamed clone with the returned path is posted to resultLiveData and
 * passed to the first PairListener among the holder fragment's siblings. A non-empty list posts
 * the request to intentRequestLiveData, or does nothing when the request is null.
 */
package app.download;

import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.Fragment;

import app.core.AppEventStore;
import app.core.PairListener;
import app.dao.DownloadInfo;
import app.media2.MediaFileOps.ResultCallback;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model2.SavedState;

import kotlin.collections.CollectionsKt;

// The rename result callback. R8 merged it with a continuation from inside Firebase Remote Config's fetch
// handler: library code that nothing in the app constructs, so only the app's case is kept.
public final class FetchContinuation implements ResultCallback {
    public final Object viewModel;
    public final Object item;
    public final Object url;
    public final Serializable payload;
    public final Object holder;


    @Override
    public final void onResult(List results, Object result, IntentSenderRequest request) {
        DownloadViewModel viewModel2 = (DownloadViewModel) this.viewModel;
        DownloadInfo item2 = (DownloadInfo) item;
        String url2 = (String) url;
        SavedState entity = (SavedState) payload;
        AppEventStore holder2 = (AppEventStore) holder;
        String path = (String) result;
        // LiveData.setValue must run on the main thread, so renameItem has to invoke onResult
        // there.
        if (results.isEmpty()) {
            try {
                // The clone keeps the original item unchanged, so the listener receives both the
                // old and the new version.
                DownloadInfo newItem = item2.clone();
                newItem.fileName = url2;
                newItem.title = url2;
                newItem.path = path;

                viewModel2.resultLiveData.setValue(new Pair(entity, newItem));

                // holder2.value must be an attached Fragment, because getParentFragmentManager
                // throws IllegalStateException otherwise; the fragment list it returns includes
                // the holder itself.
                List<Fragment> frs = ((Fragment) holder2.value).getParentFragmentManager().getFragments();
                ArrayList list = new ArrayList<>();
                for (Object fragment : frs) {
                    if (fragment instanceof PairListener) {
                        list.add(fragment);
                    }
                }
                // Only the first matching fragment is notified, even when several implement
                // PairListener.
                PairListener listener = (PairListener) CollectionsKt.firstOrNull(list);
                if (listener != null) {
                    listener.onPairChanged(item2, newItem);
                }

            } catch (Exception e) {
                // A failure after the setValue above still leaves the result posted; only the
                // listener call is lost.
                e.printStackTrace();
            }
        } else if (request != null) {
            viewModel2.intentRequestLiveData.setValue(new Pair(entity, request));
        }

    }


    public FetchContinuation(Object viewModel, Object item, Object url, Serializable payload, Object holder) {
        this.viewModel = viewModel;
        this.item = item;
        this.url = url;
        this.payload = payload;
        this.holder = holder;
    }
}
