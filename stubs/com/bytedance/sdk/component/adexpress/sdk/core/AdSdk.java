// Stand-in for the ad SDK's dynamic-layout renderer (not published): the renderer's hooks into its host (by default the
// main thread's handler), and the template database, settings and reporter that the host hands in.
package com.bytedance.sdk.component.adexpress.sdk.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.adexpress.model.TemplateInfo;
import com.bytedance.sdk.component.net.request.ResumableFileLoader;

import java.util.List;

/**
 * Keeps one shared instance whose config, database, settings and reporter the host sets through
 * volatile fields; getDeps returns getConfig, which, when no config was set, makes one whose
 * handler runs on the main looper, while the others stay null until set.
 */
public class AdSdk {
    public interface Config {
        Handler getHandler();

        default TemplateInfo getConfig() {
            return null;
        }

        default ResumableFileLoader createFileLoader() {
            return null;
        }

        default List<?> getPreloadList() {
            return null;
        }

        default void preloadAll() {
        }
    }

    public interface Database {
        Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                String having, String orderBy);

        long insert(String table, ContentValues values);

        int update(String table, ContentValues values, String whereClause, String[] whereArgs);

        int delete(String table, String whereClause, String[] whereArgs);
    }

    public interface Reporter {
        void reportCode(int code);

        void reportError(int code, String message);
    }

    private static final AdSdk INSTANCE = new AdSdk();
    private volatile Config config;
    private volatile Database database;
    private volatile SettingsConfig settings;
    private volatile Reporter reporter;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        if (config == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            config = () -> main;
        }
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Config getDeps() {
        return getConfig();
    }

    public Database getDatabase() {
        return database;
    }

    public void setDatabase(Database database) {
        this.database = database;
    }

    public SettingsConfig getSettings() {
        return settings;
    }

    public void setSettings(SettingsConfig settings) {
        this.settings = settings;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setReporter(Reporter reporter) {
        this.reporter = reporter;
    }
}
