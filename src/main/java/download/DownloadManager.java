/*
 * Coordinates downloads as a process-wide singleton. Plain files are built into OkDownload tasks
 * and queued with one shared BaseDownloadListener, while items marked isHidden go to
 * HlsDownloadHelper instances kept in the static runningList. Both this class and the listener
 * callbacks write the instance maps: taskMap (OkDownload id to record), infoMap (progress spans)
 * and keySet (keys in flight). listenerMap holds the UI listeners that notifyListeners sends every
 * event to. Directory names are decoded in the static block.
 */
package download;

import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.appopen.AdRequestThrottle;

import app.dao.DownloadInfo;
import app.model3.MediaTypes;
import app.model3.Span;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStore;

import strings.StringDecoder;

import app.consent.BackgroundExecutor;

public final class DownloadManager {

    public static final class Holder {
        /**
         * Created on the first access to Holder, so construction is lazy and guarded by class
         * initialization.
         */
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    // Interface to iterate over all registered listeners.
    public interface Listener {
        /**
         * Called for each registered listener.
         *
         * @param listener The listener instance.
         */
        void onEach(@NonNull TaskListener listener);
    }

    //----------------------------------------------------------------------------------------------
    public static String appDir = "";
    public static String cacheDir = "";
    public static String tempDir = "";
    public static String logDir = "";
    //----------------------------------------------------------------------------------------------
    public static final File downloadDir;
    // The response headers that the remote-file check reads
    public static final String DOWNLOAD_TIME = "Content-Length";
    public static final String DOWNLOAD_LABEL_HEADER = "Content-Type";
    //----------------------------------------------------------------------------------------------

    static {
        appDir = StringDecoder.decode("", "");
        cacheDir = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        tempDir = StringDecoder.decode("", "");
        logDir = StringDecoder.decode("", "");
        // downloadDir is a decoded subfolder of the shared public Downloads directory; getDir
        // builds the per-type folders under it.
        downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), StringDecoder.decode("", ""));
    }

    //----------------------------------------------------------------------------------------------
    public static final ArrayList<HlsDownloadHelper> runningList = new ArrayList<>();
    //----------------------------------------------------------------------------------------------

    public final BaseDownloadListener callback = new BaseDownloadListener() {
        @Override
        DownloadManager manager() {
            // Ties the shared listener to this manager, so every OkDownload callback updates this
            // instance's maps.
            return DownloadManager.this;
        }
    };

    /**
     * Maps the OkDownload task id to the record queued for it; startTasks adds entries and taskEnd
     * removes them.
     */
    public final HashMap<Integer, DownloadInfo> taskMap = new HashMap<>();
    /**
     * Holds progress spans, keyed by the OkDownload id as a string for plain downloads or by
     * taskKey for hidden items (see getTaskInfo).
     */
    public final HashMap<String, Span> infoMap = new HashMap<>();
    /**
     * Holds UI listeners under string keys; null values are skipped when events go out.
     */
    public final HashMap<String, TaskListener> listenerMap = new HashMap<>();
    /**
     * Holds the taskKeys of plain downloads from startTasks until taskEnd.
     */
    public final HashSet<String> keySet = new HashSet<>();

    //----------------------------------------------------------------------------------------------

    public static File getDir(int type) {
        // Type 0 maps to the appDir subfolder, 1 to cacheDir, and any other value to downloadDir
        // itself.
        File result = downloadDir;
        if (type == 0) {
            result = new File(result, appDir);
        } else if (1 == type) {
            result = new File(result, cacheDir);
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------

    public static DownloadTask buildRequest(DownloadInfo entity) {
        String url = entity.url;
        File downloadDir = getDir(entity.urlType);
        DownloadTask.Builder builder = new DownloadTask.Builder(url, downloadDir);
        builder.setFilename(entity.fileName);
        // Progress callbacks come at most every 400 ms over a single connection;
        // passIfAlreadyCompleted(false) makes OkDownload fetch again even if a completed file is
        // already there.
        builder.setMinIntervalMillisCallbackProcess(400);
        builder.setConnectionCount(1);
        builder.setPassIfAlreadyCompleted(false);

        builder.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        String taskKey = entity.taskKey;
        // An extra decoded header is added when either the URL or the task key contains a decoded
        // marker; a null value just skips its check.
        if ((url != null && url.contains(StringDecoder.decode("", ""))) || (taskKey != null && taskKey.contains(StringDecoder.decode("", "")))) {
            builder.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        // A per-item header value, when present, is sent under its own decoded header name.
        if (!TextUtils.isEmpty(entity.headerValue)) {
            builder.addHeader(StringDecoder.decode("", ""), entity.headerValue);
        }
        return builder.build();
    }

    @Nullable
    public static HlsDownloadHelper findRunning(String groupId) {
        // Searches in order by taskKey and returns the first match, or null when no helper is
        // running for that key.
        for (HlsDownloadHelper item : runningList)
            if (Objects.equals(item.config.taskKey, groupId)) return item;

        return null;
    }

    @MainThread
    public static void enqueue(@NonNull StateListener onResult, String url, String headerValue) {
        // Work runs on the shared background executor; the caller's StateListener is passed into
        // DeferredCall along with the URL and header value.
        BackgroundExecutor.SingletonHolder.INSTANCE.executor.submit(new androidx.room.DeferredCall(url, headerValue, onResult, 5));
    }

    //点击开始*********************************************************************


    public final void startTasks(List<DownloadInfo> tasks) {
        // Hidden items take the HLS path; the rest are queued with OkDownload.
        ArrayList<DownloadInfo> batch = new ArrayList<DownloadInfo>();
        ArrayList<DownloadInfo> hlsTasks = new ArrayList<DownloadInfo>();
        for (Object item : tasks) {
            DownloadInfo info = (DownloadInfo) item;
            if (info.isHidden) {
                hlsTasks.add(info);
            } else {
                batch.add(info);
            }
        }
        if (!batch.isEmpty()) {
            DownloadTask[] requests = new DownloadTask[batch.size()];
            for (int index = 0; index < batch.size(); ++index) {
                try {
                    // The clone, not the caller's object, becomes the tracked record, so later
                    // status and size changes from callbacks land on the copy in taskMap.
                    DownloadInfo info = batch.get(index).clone();
                    DownloadTask request = buildRequest(info);
                    StatusUtil.Status status = StatusUtil.getStatus(request);
                    // A request already running under the same id is canceled first, so the new
                    // enqueue below does not collide with it.
                    if (StatusUtil.Status.RUNNING == status) {
                        OkDownload.with().downloadDispatcher().cancel(request);
                    }
                    requests[index] = request;
                    taskMap.put(request.getId(), info);
                    keySet.add(info.taskKey);
                    info.path = request.getFile().getAbsolutePath();
                    info.downloadStatus = MediaTypes.QUEUED.code;
                    continue;
                } catch (Exception ex) {
                    // A failing item leaves its slot null, and the filter before enqueue drops it,
                    // so one bad entry does not block the rest of the batch.
                    ex.printStackTrace();
                }
            }
            if (!batch.isEmpty()) {
                for (Map.Entry<String, TaskListener> entry : listenerMap.entrySet()) {
                    TaskListener listener = entry.getValue();
                    if (listener != null) {
                        // Listeners receive the caller's original objects, not the tracked clones.
                        listener.onBatchUpdate(batch);
                    }
                }
                // One enqueue call covers the whole batch, with the shared callback reporting on
                // every task.
                DownloadTask.enqueue(Arrays.stream(requests).filter(Objects::nonNull).toArray(DownloadTask[]::new), this.callback);
            }
        }
        if (!hlsTasks.isEmpty()) {
            for (Object item : hlsTasks) {
                DownloadInfo hlsTask = (DownloadInfo) item;
                if (!hlsTask.isHidden) {
                    continue;
                }
                HlsDownloadHelper manager = DownloadManager.findRunning(hlsTask.taskKey);
                // An existing helper for the key is resumed instead of duplicated. With no parsed
                // segments it parses again using its listener, or is skipped if it has none;
                // otherwise its current segment task is queued again.
                if (manager != null) {
                    if (manager.segments.isEmpty()) {
                        if (manager.listener == null) {
                            continue;
                        }
                        manager.parseAndStart(manager.listener);
                    } else if (manager.currentTask != null) {
                        DownloadTask.enqueue(new DownloadTask[]{manager.currentTask.task}, ((DownloadListener) manager.listeners.getValue()));
                    }
                    continue;
                }
                // Segments use a per-task temp directory under the app's private files folder; the
                // target file sits in downloadDir under the item's file name.
                File baseDir = new File(AdRequestThrottle.application.getFilesDir(), StringDecoder.decode("", ""));
                File targetTempDir = new File(baseDir, hlsTask.taskKey);
                if (!targetTempDir.exists()) {
                    targetTempDir.mkdirs();
                }
                File targetFile = new File(downloadDir, hlsTask.fileName);
                HlsDownloadHelper result = new HlsDownloadHelper(hlsTask, targetTempDir.getAbsolutePath(), targetFile.getAbsolutePath());
                result.parseAndStart(new ManagerCallback(this, result));
                // The helper is added to runningList after parseAndStart, so findRunning finds it
                // the next time the same key is started.
                runningList.add(result);


            }
        }
    }


    public final Span getTaskInfo(DownloadInfo info) {
        // Hidden items read infoMap by taskKey; a missing entry yields a new empty Span that is
        // not stored.
        if (info.isHidden) {
            Span span = infoMap.get(info.taskKey);
            if (span == null) {
                span = new Span();
            }
            return span;
        }
        // The request is rebuilt only to get its OkDownload id for the infoMap lookup.
        DownloadTask request = buildRequest(info);
        Span cached = infoMap.get(String.valueOf(request.getId()));
        if (cached == null) {
            // With no live progress, this falls back to the breakpoint store's saved offset, or to
            // an empty Span when nothing was saved.
            BreakpointStore store = OkDownload.with().breakpointStore();
            BreakpointInfo stored = store.get(store.findOrCreateId(request));
            BreakpointInfo copy = stored == null ? null : stored.copy();
            if (copy == null) {
                return new Span();
            }
            return new Span(copy.getTotalOffset(), 0L, 0L);
        }
        return cached;
    }

    public final int count() {
        // Counts tracked OkDownload tasks plus HLS helpers whose status is not FINISHED, FAILED or
        // STOPPED; for example, 2 entries in taskMap and 3 helpers with one FINISHED give 4.
        int mapCount = this.taskMap.size();
        int activeHls = 0;
        for (Object item : runningList) {
            HlsDownloadHelper helper = (HlsDownloadHelper) item;
            if (!(helper.config.downloadStatus == MediaTypes.FINISHED.code || helper.config.downloadStatus == MediaTypes.FAILED.code || helper.config.downloadStatus == MediaTypes.STOPPED.code)) {
                activeHls += 1;
            }
        }
        return mapCount + activeHls;
    }

    // Apply an action to all registered listeners.
    public final void notifyListeners(@NonNull Listener action) {
        // Each non-null listener gets the action once, in HashMap iteration order.
        for (Map.Entry<String, TaskListener> entry : listenerMap.entrySet()) {
            TaskListener listener = entry.getValue();
            if (listener != null) {
                action.onEach(listener);
            }
        }
    }

}
