/*
 * Builds a Dart crash record on a background executor, saves it as a report, and then tells the
 * optional callback whether the save succeeded. The shorter entry points pass null for the maps
 * they do not take. Up to three optional maps are merged into JSON objects inside the crash data
 * under fixed keys. Errors at any step are swallowed and leave the result false.
 */
package com.ralnevan.insight.report;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.ResultCallback;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.net.LogWriter;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.crash.CrashCollectorManager;
import strings.Strings;

import java.util.Map;

import org.json.JSONObject;

public class DartCrashReporter {

    public static void reportCrash(String str) {
        reportCrashWithData(str, null, null, null);
    }

    public static void reportCrashWithData(String str, @Nullable Map<? extends String, ? extends String> map1,
                                           @Nullable Map<String, String> map2, @Nullable ResultCallback callback) {
        reportCrashWithAllData(str, map1, map2, null, callback);
    }

    public static void reportCrashWithAllData(final String str, @Nullable Map<? extends String, ? extends String> map1,
                                              @Nullable Map<String, String> map2, @Nullable Map<String, String> map3, @Nullable final ResultCallback callback) {
        // Taken on the caller's thread before posting, so the record and the saved report carry
        // the time of the request, not the time the task ran.
        final long start = System.currentTimeMillis();
        try {
            // If posting throws, the error is swallowed and the callback is never called.
            TaskExecutor.getDefault().post(new Runnable() {
                @Override
                public void run() {
                    boolean isSuccess = false;
                    try {
                        Context context = InsightCore.getContext();
                        CrashData crash = CrashData.create(start, context, str);
                        // The collector manager returns the crash object to use from here on, so
                        // the result replaces the local reference.
                        crash = CrashCollectorManager.getInstance().collect(CrashType.DART, crash);

                        if (map1 != null) {
                            // An object already stored under this key is reused, so the map's
                            // entries are added to whatever the collectors put there.
                            JSONObject headerObj = crash.getJson().optJSONObject(Strings.decode("", ""));
                            if (headerObj == null) {
                                headerObj = new JSONObject();
                            }
                            CrashData.putAll(headerObj, map1);
                            // Put back after merging, so a newly created object becomes part of
                            // the crash data.
                            crash.put(Strings.decode("", ""), headerObj);
                        }
                        if (map2 != null) {
                            JSONObject headerObj = crash.getJson().optJSONObject(Strings.decode("", ""));
                            if (headerObj == null) {
                                headerObj = new JSONObject();
                            }
                            CrashData.putAll(headerObj, map2);
                            crash.put(Strings.decode("", ""), headerObj);
                        }
                        if (map3 != null) {
                            // Unlike the two maps above, a missing attachment object is attached
                            // first and filled afterwards.
                            JSONObject attachFiles = crash.getJson().optJSONObject(Strings.decode("", ""));
                            if (attachFiles == null) {
                                attachFiles = new JSONObject();
                                crash.put(Strings.decode("", ""), attachFiles);
                            }
                            CrashData.putAll(attachFiles, map3);
                        }

                        LogWriter logWriter = LogWriter.getInstance();
                        // isSuccess becomes true only when the report writer says the save worked;
                        // any earlier exception leaves it false.
                        isSuccess = logWriter.saveJavaReport(start, crash.getJson());

                    } catch (Throwable th) {
                    }
                    // Runs on the executor thread, and also after failures, in which case it
                    // reports false.
                    if (callback != null) {
                        try {
                            // Exceptions from the callback are swallowed so they do not escape
                            // into the executor.
                            callback.onResult(isSuccess);
                        } catch (Throwable th) {
                        }
                    }
                }
            });
        } catch (Throwable th) {
        }
    }

}
