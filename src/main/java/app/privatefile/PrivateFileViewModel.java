/*
 * Holds state for PrivateFileActivity: a mediator and a files LiveData for the DownloadInfo list,
 * and a messageId that AdDismissListener sets to a string resource.
 */
package app.privatefile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dao.DownloadInfo;

import java.util.List;

public final class PrivateFileViewModel extends ViewModel {
    public MediatorLiveData<List<DownloadInfo>> mediator;
    public LiveData<List<DownloadInfo>> files;
    public final MutableLiveData<Integer> messageId = new MutableLiveData<>();
    
    public PrivateFileViewModel() {
        this.mediator = new MediatorLiveData<>();
    }
}
