/*
 * Holds the DAO LiveData assigned in DownloadListFragment.loadData, plus a MediatorLiveData that
 * carries lists from permission grants to the observer set in observeData.
 */
package app.downloads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.dao.DownloadInfo;

import java.util.List;

public final class DownloadListViewModel extends ViewModel
{
    public LiveData<List<DownloadInfo>> downloads;
    public MediatorLiveData updateList = new MediatorLiveData<>();
}
