/*
 * Holds the four LiveData streams that DownloadListFragment observes. TabItemListener posts to
 * titleData, and ListApplyTask hands this view model to its delete-completion object.
 */
package app.download.tasks;

import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import model2.SavedState;

public final class DownloadViewModel extends ViewModel {
    public final MutableLiveData<Integer> indexData = new MutableLiveData<>();
    public final MutableLiveData<String> titleData = new MutableLiveData<>();
    public final MutableLiveData<SavedState> selectedData = new MutableLiveData<>();
    public final MutableLiveData<Pair<SavedState, IntentSenderRequest>> intentRequestData = new MutableLiveData<>();
}
