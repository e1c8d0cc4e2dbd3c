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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import strings.StringDecoder;

import app.consent.BackgroundExecutor;

public final class DownloadManager {

    public static final class Holder {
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
    //----------------------------------------------------------------------------------------------

    static {
        appDir = StringDecoder.decode("", "");
        cacheDir = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        tempDir = StringDecoder.decode("", "");
        logDir = StringDecoder.decode("", "");
        downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), StringDecoder.decode("", ""));
    }

    //----------------------------------------------------------------------------------------------
    public static final ArrayList<HlsDownloadHelper> runningList = new ArrayList<>();
    //----------------------------------------------------------------------------------------------

    public final BaseDownloadListener callback = new BaseDownloadListener() {
        @Override
        DownloadManager manager() {
            return DownloadManager.this;
        }
    };

    public final HashMap<Integer, DownloadInfo> taskMap = new HashMap<>();
    public final HashMap<String, Span> infoMap = new HashMap<>();
    public final HashMap<String, TaskListener> listenerMap = new HashMap<>();
    public final HashSet<String> keySet = new HashSet<>();

    //----------------------------------------------------------------------------------------------

    public static File getDir(int type) {
        File result = downloadDir;
        if (type == 0) {
            result = new File(result, appDir);
        } else if (1 == type) {
            result = new File(result, cacheDir);
        }
        return result;
    }

    //----------------------------------------------------------------------------------------------

    public static vd.c_2 buildRequest(DownloadInfo entity) {
        String url = entity.url;
        File downloadDir = getDir(entity.dirType);
        vd.c_2.a_2 builder = new vd.c_2.a_2(downloadDir, url);
        builder.d = entity.fileName;
        builder.c = 400;
        builder.f = 1;
        builder.e = false;

        builder.a(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        String url2 = entity.url;
        String taskKey = entity.taskKey;
        if ((url2 != null && url2.contains(StringDecoder.decode("", ""))) || (taskKey != null && taskKey.contains(StringDecoder.decode("", "")))) {
            builder.a(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (!TextUtils.isEmpty(entity.headerValue)) {
            builder.a(StringDecoder.decode("", ""), entity.headerValue);
        }
        return new vd.c_2(url, builder.a, builder.c, builder.b, builder.d, builder.e, builder.f);
    }

    @Nullable
    public static HlsDownloadHelper findRunning(String groupId) {
        for (HlsDownloadHelper item : runningList)
            if (Objects.equals(item.config.groupId, groupId)) return item;

        return null;
    }

    @MainThread
    public static void enqueue(@NonNull StateListener onResult, String url, String headerValue) {
        BackgroundExecutor.Holder.INSTANCE.pool.submit(new androidx.room.a_2(url, headerValue, onResult, 5));
    }

    //点击开始*********************************************************************


    public final void startTasks(List<DownloadInfo> tasks) {
        ArrayList<DownloadInfo> batch = new ArrayList<DownloadInfo>();
        ArrayList<DownloadInfo> hlsTasks = new ArrayList<DownloadInfo>();
        for (Object item : tasks) {
            DownloadInfo info = (DownloadInfo) item;
            if (info.isHls) {
                hlsTasks.add(info);
            } else {
                batch.add(info);
            }
        }
        if (!batch.isEmpty()) {
            vd.c_2[] requests = new vd.c_2[batch.size()];
            for (int index = 0; index < batch.size(); ++index) {
                try {
                    DownloadInfo info = batch.get(index).clone();
                    vd.c_2 request = buildRequest(info);
                    vd.g_2.a_2 status = vd.g_2.a(request);
                    if (vd.g_2.a_2.t == status) {
                        vd.e_2.a().a.a(request);
                    }
                    requests[index] = request;
                    taskMap.put(request.t, info);
                    keySet.add(info.taskKey);
                    info.localPath = request.h().getAbsolutePath();
                    info.status = MediaTypes.QUEUED.code;
                    continue;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (!batch.isEmpty()) {
                for (Map.Entry<String, TaskListener> listener : listenerMap.entrySet()) {
                    TaskListener listener2 = listener.getValue();
                    if (listener2 != null) {
                        listener2.onBatchUpdate(batch);
                    }
                }
                vd.c_2.g(requests, this.callback);
            }
        }
        if (!hlsTasks.isEmpty()) {
            for (Object item : hlsTasks) {
                DownloadInfo hlsTask = (DownloadInfo) item;
                if (!hlsTask.isHls) {
                    continue;
                }
                HlsDownloadHelper manager = DownloadManager.findRunning(hlsTask.groupId);
                if (manager != null) {
                    if (manager.segments.isEmpty()) {
                        if (manager.listener == null) {
                            continue;
                        }
                        manager.parseAndStart(manager.listener);
                    } else if (manager.currentTask != null) {
                        vd.c_2.g(new vd.c_2[]{manager.currentTask.task}, ((vd.a_2) manager.listeners.getValue()));
                    }
                    continue;
                }
                File baseDir = new File(AdRequestThrottle.application.getFilesDir(), StringDecoder.decode("", ""));
                File targetTempDir = new File(baseDir, hlsTask.groupId);
                if (!targetTempDir.exists()) {
                    targetTempDir.mkdirs();
                }
                File targetFile = new File(downloadDir, hlsTask.fileName);
                HlsDownloadHelper result = new HlsDownloadHelper(hlsTask, targetTempDir.getAbsolutePath(), targetFile.getAbsolutePath());
                result.parseAndStart(new ManagerCallback(this, result));
                runningList.add(result);


            }
        }
    }


    public final Span getTaskInfo(DownloadInfo info) {
        if (info.isHls) {
            Span span = infoMap.get(info.groupId);
            if (span == null) {
                span = new Span();
            }
            return span;
        }
        vd.c_2 request = buildRequest(info);
        Span cached = infoMap.get(String.valueOf(request.t));
        if (cached == null) {
            xd.d_2 store = vd.e_2.a().c;
            xd.b_2 stored = store.get(store.i(request));
            xd.b_2 copy = stored == null ? null : stored.a();
            if (copy == null) {
                return new Span();
            }
            return new Span(copy.f(), 0L, 0L);
        }
        return cached;
    }

    public final int count() {
        int mapCount = this.taskMap.size();
        int activeHls = 0;
        for (Object item : runningList) {
            HlsDownloadHelper helper = (HlsDownloadHelper) item;
            if (!(helper.config.status == MediaTypes.FINISHED.code || helper.config.status == MediaTypes.FAILED.code || helper.config.status == MediaTypes.STOPPED.code)) {
                activeHls += 1;
            }
        }
        return mapCount + activeHls;
    }

    // Apply an action to all registered listeners.
    public final void notifyListeners(@NonNull Listener action) {
        for (Map.Entry<String, TaskListener> entry : listenerMap.entrySet()) {
            TaskListener listener = entry.getValue();
            if (listener != null) {
                action.onEach(listener);
            }
        }
    }

}
