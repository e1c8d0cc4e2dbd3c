// Stand-in for the crash SDK's core (its init and settings): holds the context, the start times and the app's
// settings, names the crash directories, and its init starts the copies' main-thread monitor, installs their crash
// handler with the Java crash reporter and has the uploader go through the crashes stored in earlier runs.
package com.ralnevan.insight;

import android.content.Context;

import com.ralnevan.insight.anr.EventLogCollector;
import com.ralnevan.insight.crash.CrashHandler;
import com.ralnevan.insight.crash.JavaCrashReporter;
import com.ralnevan.insight.net.CrashUploader;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.CallbackRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InsightCore {
    private static volatile Context context;
    private static volatile Config config = new Config();
    private static final CrashConfig crashConfig = new CrashConfig();
    private static final AidStore aidStore = new AidStore();
    private static final InsightCore INSTANCE = new InsightCore();
    private static final String sessionId = UUID.randomUUID().toString();
    private static long initTime;
    private static long appStartTime;
    private static boolean debug;

    private InsightCore() {}

    public static synchronized void init(Context app, Config settings) {
        if (context != null) return;
        context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        if (settings != null) config = settings;
        initTime = System.currentTimeMillis();
        appStartTime = initTime;
        EventLogCollector.getInstance();
        // The reporter's crash path: the handler with the Java crash reporter, and the upload of the stored crashes.
        CrashHandler.getInstance().setJavaCallback(new JavaCrashReporter(context));
        TaskExecutor.getInstance().post(() -> CrashUploader.getInstance().processCrashes(true));
    }

    public static InsightCore getInstance() {
        return INSTANCE;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Config getConfig() {
        return config;
    }

    public static CrashConfig getCrashConfig() {
        return crashConfig;
    }

    public static CallbackRegistry getCallbackCenter() {
        return CallbackRegistry.getInstance();
    }

    public static AidStore getAidStore() {
        return aidStore;
    }

    public static ICommonParams getCommonParams() {
        return config.getCommonParams();
    }

    public static InsightCore getDataProvider() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static long getAppStartTime() {
        return appStartTime;
    }

    public static String getStartTime() {
        return String.valueOf(appStartTime);
    }

    public static String getStartKey() {
        return "app_start_time";
    }

    public static Object getStartValue() {
        return appStartTime;
    }

    public static Map<String, Object> getLaunchInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("init_time", initTime);
        return info;
    }

    public static Map<String, Object> getCommonInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("session_id", sessionId);
        return info;
    }

    public static String getCustomValue() {
        return null;
    }

    public static JSONObject getCustomData() {
        return CallbackRegistry.getInstance().getCustomData();
    }

    public static JSONObject getEventParams() {
        return new JSONObject();
    }

    public static String getNameTag() {
        return context == null ? "" : context.getPackageName();
    }

    public static String getDirName() {
        return "insight";
    }

    public static String getSubDirName() {
        return "crash";
    }

    public static String getLogFileName() {
        return "insight.log";
    }

    public static boolean isNativeDumpEnabled() {
        return false;
    }

    public static boolean isLooperMonitorEnabled() {
        return true;
    }

    public static boolean isDetailEnabled() {
        return true;
    }

    /** The name of a crash's directory: its time, kind, and whether it was an OOM and whether its upload waits. */
    public static String createName(long time, CrashType type, boolean oom, boolean delayed) {
        return time + "_" + type.getName() + (oom ? "_oom" : "") + (delayed ? "_ignore" : "") + "_" + sessionId;
    }

    public static String buildCrashFileName(long time, CrashType type, boolean oom, boolean delayed) {
        return createName(time, type, oom, delayed);
    }

    public static String buildFileName(long time, CrashType type, boolean oom, boolean delayed) {
        return createName(time, type, oom, delayed);
    }

    /** The app's settings for the reporter. */
    public static class Config {
        private final ICommonParams commonParams;
        private final ICrashFilter filter;
        private final String configUrl;

        public Config() {
            this(null, null, null);
        }

        public Config(ICommonParams commonParams, ICrashFilter filter, String configUrl) {
            this.commonParams = commonParams != null ? commonParams : new ICommonParams() {
                public Map<String, Integer> getPluginInfo() {
                    return new HashMap<>();
                }

                public List<String> getPatchInfo() {
                    return new java.util.ArrayList<>();
                }

                public String getAid() {
                    return "";
                }
            };
            this.filter = filter;
            this.configUrl = configUrl;
        }

        public String getAppId() {
            return getCommonParams().getAid();
        }

        public ICommonParams getCommonParams() {
            return commonParams;
        }

        public ICrashFilter getFilter() {
            return filter;
        }

        public String getConfigUrl() {
            return configUrl;
        }

        public Encryptor getEncryptImpl() {
            return data -> data;
        }

        public int getLogcatDumpCount() {
            return 500;
        }

        public int getLogcatLevel() {
            return 0;
        }

        public boolean isApmExists() {
            return false;
        }
    }

    /** Encrypts an upload body; the stand-in sends it as it is. */
    public interface Encryptor {
        byte[] encrypt(byte[] data);
    }

    /** Crash digests the server asked to ignore. */
    public static class CrashConfig {
        private final java.util.Set<String> ignored = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

        public boolean isCrashIgnored(String digest) {
            return ignored.contains(digest);
        }

        public void ignore(String digest) {
            ignored.add(digest);
        }
    }

    /** The device id once the app has one. */
    public static class AidStore {
        private volatile String aid;

        public boolean hasAid() {
            return aid != null;
        }

        public void setAid(String value) {
            aid = value;
        }
    }
}
