/*
 * Holds the latest FileInfo list from a WebResourceLoader and publishes it through LiveData. It
 * also labels each FileInfo with a download state by matching its target path against two lists of
 * DownloadInfo records. ResultCallback receives each load result, stores it in currentList and
 * calls dispatchResults. Unless the load was silent, it then sends an analytics event describing
 * timing and outcome. resolveTaskState reads localFiles and downloadingFiles, shared mutable lists
 * that must hold DownloadInfo entries.
 */
package app.download2;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.dao.DownloadInfo;
import app.event.AdPlacement;
import app.event.Analytics;
import app.event.Event;
import app.loader.LoadCallback;
import app.loader.WebResourceLoader;
import app.metrics.SessionMetrics;
import app.model4.FileInfo;

import selection.SelectionMode;

import strings.StringDecoder;

import tracking.EventType;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class DownloadManager {
    public List<FileInfo> currentList;
    public long lastLoadTime = 0;
    /**
     * Raw lists: findMatchingFile casts each element to DownloadInfo, so an element of any other
     * type throws ClassCastException during a lookup.
     */
    public final ArrayList localFiles = new ArrayList();
    public final ArrayList downloadingFiles = new ArrayList();
    public final MutableLiveData<List<FileInfo>> resultsLiveData = new MutableLiveData<>();
    public final WebResourceLoader reporter = new WebResourceLoader(new ResultCallback());

    public final class ResultCallback implements LoadCallback {
        @Override // app.loader.LoadCallback
        public final void onFinished(String source, List<FileInfo> results, boolean silent, @Nullable String errorMessage) {
            // The list is stored before dispatch so that dispatchResults publishes this result; a
            // null results list is stored but not published.
            DownloadManager.this.currentList = results;
            DownloadManager.this.dispatchResults();
            if (silent) {
                return;
            }
            Analytics analytics = Analytics.instance;
            Event event = new Event(StringDecoder.decode("", ""));
            event.level = EventType.NORMAL;
            // Picks NONE when no session has started, PARTIAL when one started but has not ended,
            // and COMPLETE when both timestamps are set.
            event.putValue(SessionMetrics.sessionStart == null ? AdPlacement.NONE : SessionMetrics.sessionEnd == null ? AdPlacement.PARTIAL : AdPlacement.COMPLETE);
            String elapsedKey = StringDecoder.decode("", "");
            // Integer division truncates: a load started 8.9 s ago gives 8 and takes the formatted
            // branch, while 9.2 s gives 9 and the fixed value. With lastLoadTime still 0 the
            // difference is the whole epoch time, so the fixed value is used.
            long elapsedSeconds = (System.currentTimeMillis() - DownloadManager.this.lastLoadTime) / 1000;
            event.putParam(elapsedKey, elapsedSeconds <= 8 ? String.format(Locale.ENGLISH, StringDecoder.decode("", ""), Long.valueOf(elapsedSeconds)) : StringDecoder.decode("", ""));
            // Outcome parameter: a fixed value for a non-empty result list; otherwise
            // errorMessage, or a fixed fallback when that is null or empty.
            event.putParam(StringDecoder.decode("", ""), results != null && !results.isEmpty() ? StringDecoder.decode("", "") : TextUtils.isEmpty(errorMessage) ? StringDecoder.decode("", "") : errorMessage);
            String k = StringDecoder.decode("", "");
            if (event.extras == null) {
                event.extras = new LinkedHashMap();
            }
            event.extras.put(k, source);
            analytics.send(event);
        }
    }

    /**
     * Linear scan that returns the first entry whose path equals downloadInfo.path, or null if
     * none does; Objects.equals makes two null paths match.
     */
    public static DownloadInfo findMatchingFile(DownloadInfo downloadInfo, ArrayList list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DownloadInfo candidate = (DownloadInfo) it.next();
            if (Objects.equals(candidate.path, downloadInfo.path)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * An in-progress match wins over a local one, so a path present in both lists gives
     * DOWNLOADING with the in-progress entry's size and path. Locked items keep whatever state
     * they had.
     */
    public final void resolveTaskState(FileInfo fileInfo) {
        if (fileInfo.locked) {
            return;
        }
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.fileName = fileInfo.title;
        downloadInfo.path = new File(download.DownloadManager.getDir(fileInfo.sortDirection), fileInfo.title).getAbsolutePath();
        DownloadInfo localMatch = findMatchingFile(downloadInfo, this.localFiles);
        DownloadInfo downloadingMatch = findMatchingFile(downloadInfo, this.downloadingFiles);
        if (localMatch == null && downloadingMatch == null) {
            fileInfo.sortType = SelectionMode.NOT_DOWNLOADED;
            return;
        }
        if (downloadingMatch != null) {
            fileInfo.sortType = SelectionMode.DOWNLOADING;
            // The size goes into lastModified and the matched path into description; the
            // NOT_DOWNLOADED branch leaves both fields unchanged.
            fileInfo.lastModified = downloadingMatch.totalSize;
            fileInfo.description = downloadingMatch.path;
            return;
        }
        fileInfo.lastModified = localMatch.totalSize;
        fileInfo.description = localMatch.path;
        fileInfo.sortType = SelectionMode.DOWNLOADED;
    }

    public final void dispatchResults() {
        if (this.currentList == null) {
            return;
        }
        // setValue is allowed only on the main thread; from other threads postValue queues the
        // update, and several posts before it runs deliver only the last list.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.resultsLiveData.setValue(this.currentList);
        } else {
            this.resultsLiveData.postValue(this.currentList);
        }
    }
}
