package app.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dao.DownloadInfo;
import model.Setting;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The home screen's state, shared by MainActivity and the fragments of its pages. */
public final class MainViewModel extends ViewModel {

    /** The browser's display mode. */
    public enum Mode {
        NORMAL,
        FULLSCREEN
    }

    /** A link for the browser page; resetToFirst also goes back to the first tab. */
    public static final class StateChange {
        public final String url;
        public final boolean resetToFirst;

        public StateChange(String url, boolean resetToFirst) {
            this.url = url;
            this.resetToFirst = resetToFirst;
        }
    }

    public String launchUrl;
    /** The download DAO's unfinished and finished files (MainActivity sets them); the pages name them as below. */
    public LiveData<List<DownloadInfo>> unfinishedFiles;
    public LiveData<List<DownloadInfo>> finishedFiles;
    /** unfinishedFiles: the downloading page's list and what its start all starts. */
    public LiveData<List<DownloadInfo>> dataLiveData;
    public LiveData<List<DownloadInfo>> downloads;
    /** finishedFiles: the files page's list. */
    public LiveData<List<DownloadInfo>> updateData;

    public final AtomicBoolean adShown = new AtomicBoolean(false);
    public final AtomicBoolean tabTaskStarted = new AtomicBoolean(false);
    public final AtomicBoolean initTaskStarted = new AtomicBoolean(false);
    public final AtomicBoolean fullscreen = new AtomicBoolean(false);
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    /** A page was opened since the last ad. */
    public final AtomicBoolean active = new AtomicBoolean(false);

    public final MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    public final MutableLiveData<Mode> flagLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> nonHomeSelected = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> sourceState = new MutableLiveData<>();
    public final MediatorLiveData<Boolean> mergedState = new MediatorLiveData<>();
    public final MutableLiveData<Setting> launchSetting = new MutableLiveData<>();
    public final MutableLiveData<StateChange> tabsLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> paused = new MutableLiveData<>();
    public final MutableLiveData<Boolean> mismatchFound = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sidebarVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> clickEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> buttonClicked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showSettings = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<Object> statusLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> browserTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> browserVisibility = new MutableLiveData<>();
    public final MutableLiveData<List<String>> browserHistory = new MutableLiveData<>();
    public final MutableLiveData<String> browserMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> browserLoading = new MutableLiveData<>();
    public final MutableLiveData<String> tabTitle = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tabVisibility = new MutableLiveData<>();
    public final MutableLiveData<String> tabUrl = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rated = new MutableLiveData<>();

    /** The ad asked for on leaving the home page has loaded, or failed: a failed one is asked for again next time. */
    public final void onAdResult(String adKey, boolean loaded) {
        if (!loaded) {
            adShown.set(false);
        }
    }

    /** Shows the bottom navigation's page of the given menu item id. */
    public final void selectPage(int itemId) {
        currentPage.setValue(itemId);
    }

    /** Opens the link in the browser page. */
    public final void openUrl(String url, boolean resetToFirst) {
        tabsLive.setValue(new StateChange(url, resetToFirst));
    }

    /** Shows the message, or clears it. */
    public final void showMessage(String text, boolean clear) {
        message.setValue(clear ? null : text);
    }

    /** Called after a screen comes back or downloads start: the lists are the DAO's live queries, which Room reloads
     * itself when the table changes. */
    public final void refresh() {
    }
}
