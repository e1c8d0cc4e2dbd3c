/*
 * Persists crash and ANR reports as JSON files in the app data directory and uploads them,
 * deleting each file only after its upload succeeds, so a failed send leaves it on disk. The save
 * and send methods catch Throwable so failures never reach the caller; saveJson, saveJavaReport
 * and sendWithFiles log them, while saveAnrReport drops them silently. The ANR path also gathers
 * trace and log files as attachments, and saveAsync moves the upload onto the shared looper thread
 * instead of blocking the caller.
 */
package com.ralnevan.insight.net;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.TraceLog;
import com.ralnevan.insight.loader.FileStore;
import com.ralnevan.insight.util.AppFiles;
import com.ralnevan.insight.util.CrashFilter;
import com.ralnevan.insight.util.DebugLog;
import com.ralnevan.insight.util.FileUtils;
import com.ralnevan.insight.util.ProcessUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class LogWriter {

    @SuppressLint("StaticFieldLeak")
    private static volatile LogWriter instance;
    private volatile Context context;

    private LogWriter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Lazily created from InsightCore's context without locking; the static instance then holds
     * that context.
     */
    public static LogWriter getInstance() {
        if (instance == null) {
            instance = new LogWriter(InsightCore.getContext());
        }
        return instance;
    }

    /**
     * Null or empty JSON is ignored; otherwise the report is written to disk first and removed
     * only when the batch upload reports success.
     */
    public void saveJson(JSONObject json) {
        if (json != null && json.length() > 0) {
            try {
                String url;
                File file;
                url = ConnectionInfo.getBatchUrl();
                file = new File(AppFiles.getDataFile(context), AppFiles.formatVersion());
                FileUtils.saveCrashJsonSimple(file, file.getName(), url, json, ConnectionInfo.getSaveFlag());
                if(ConnectionInfo.upload(url, json.toString()).isSuccess()) {
                    FileUtils.deleteRecursively(file);
                }
            } catch (Throwable e) {
                DebugLog.logErrorDetail(e);
            }
        }
    }


    /**
     * The report is always written under a name built from time and CrashType.ANR; the upload step
     * runs only when upload is true and Npth has not stopped uploads.
     */
    public void saveAnrReport(JSONObject json, long time, boolean upload) {
        if (json != null && json.length() > 0) {
            try {
                String url = ConnectionInfo.getCrashUrl();
                File file = new File(AppFiles.getDataFile(context), InsightCore.buildFileName(time, CrashType.ANR, false, false));
                FileUtils.saveCrashJsonSimple(file, file.getName(), url, json, ConnectionInfo.getSaveFlag());
                if (upload && !Npth.isStopUpload()) {
                    // These keys are added after the file was written, so they appear in the
                    // uploaded body but not in the saved copy; one of them carries the saved
                    // file's name.
                    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    File[] datas;
                    json.put(StringDecoder.decode("", ""), file.getName());

                    CrashFilter.filter(json);
                    if (RuntimeInfo.isMultiProcessEnabled()) {
                        Map<String, TraceLog.TraceEntry> logs
                                = TraceLog.getTraceEntries(time, StringDecoder.decode("", ""));
                        // Two extra slots are reserved at the end, filled below with the trace
                        // file for time and the app log file.
                        datas = new File[logs.size() + 2];

                        int i = 0;
                        for (Map.Entry<String, TraceLog.TraceEntry> next : logs.entrySet()) {
                            // 过滤自己
                            if (next.getKey().equals(ProcessUtils.getProcessName(context))) {
                                continue;
                            }
                            File trace = AppFiles.getDataChild(context, next.getValue().fileName);
                            datas[i++] = trace;
                        }
                    } else {
                        datas = new File[2];
                    }
                    datas[datas.length - 1] = AppFiles.getDataChild(context, InsightCore.getLogFileName());
                    datas[datas.length - 2] = TraceLog.getTraceFile(time);
                    if (ConnectionInfo.uploadWithFiles(url, json.toString(), datas).isSuccess()) {
                        FileUtils.deleteRecursively(file);
                        // The shared log directory is removed only when Npth.hasCrash is false.
                        if (!Npth.hasCrash()) {
                            FileUtils.deleteRecursively(AppFiles.getLogDir(InsightCore.getContext()));
                        }
                    }
                }
            } catch (Throwable e) {

            }

        }
    }

    /**
     * Returns true only when the direct upload succeeds and the saved file is deleted; null or
     * empty input returns false without writing anything.
     */
    public boolean saveJavaReport(long time, JSONObject json) {
        if (json != null && json.length() > 0) {
            try {
                String url = ConnectionInfo.getCrashUrl();
                File file = new File(AppFiles.getDataFile(context), AppFiles.buildName(InsightCore.getStartTime()));
                // Uses the Java-specific save flag, unlike the other save paths.
                FileUtils.saveCrashJsonSimple(file, file.getName(), url, json, ConnectionInfo.getJavaSaveFlag());
                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                CrashFilter.filter(json);
                if (ConnectionInfo.uploadDirect(url, json.toString()).isSuccess()) {
                    FileUtils.deleteRecursively(file);
                    return true;
                }
            } catch (Throwable e) {
                DebugLog.logErrorDetail(e);
            }
        }
        return false;
    }

    /**
     * Uploads the JSON with four attachments: the two given files, the current trace file and a
     * File for FileStore's data directory. Returns false if anything throws.
     */
    public boolean sendWithFiles(JSONObject jsonObject, File apminsightDb, File apminsightConfig) {
        boolean success = false;
        try {
            String apminsightDbHost = ConnectionInfo.getFileUploadUrl();

            CrashFilter.filter(jsonObject);
            File flog = TraceLog.getTraceFile(System.currentTimeMillis());
            File lastLaunch = new File(FileStore.getDataDir());
            success = ConnectionInfo.uploadWithFiles(apminsightDbHost, jsonObject.toString(), apminsightDb, apminsightConfig, flog, lastLaunch).isSuccess();
        } catch (Throwable e) {
            DebugLog.logErrorDetail(e);
        }
        return success;
    }


    /**
     * Does nothing for null or empty JSON. The upload runs later on the looper thread and its
     * result is ignored; if adding the decoded key fails, the report is still sent without it.
     */
    public void saveAsync(final JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.length() != 0) {
            TaskExecutor.getLooperThread().post(new Runnable() {
                @Override
                public void run() {
                    String url = ConnectionInfo.getCrashUrl();
                    try {
                        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ConnectionInfo.uploadDirect(url, jsonObject.toString());
                }
            });
        }
    }
}
