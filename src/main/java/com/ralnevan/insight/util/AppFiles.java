/*
 * Builds the File objects and path strings for an on-disk layout rooted at the app's internal
 * files directory. getFilesDirPath resolves that root once from a Context and caches it in a
 * static field, so the first successful call fixes the root for later callers whatever Context
 * they pass. Most getters append one decoded name to the root. The getNamed* methods instead go
 * through getDataChild, which adds a decoded folder and a caller-supplied name, then append a
 * decoded leaf. Methods without a Context parameter take one from InsightCore.getContext(), so
 * that must be usable before they run.
 */
package com.ralnevan.insight.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralnevan.insight.InsightCore;

import java.io.File;

import strings.StringDecoder;

public class AppFiles {

    /**
     * Root path cached by getFilesDirPath; a null or empty value makes the next call resolve it
     * again.
     */
    private static String dataDirPath;

    /**
     * Set once by getCacheDirFor and reused afterwards, so the Context given on later calls has no
     * effect.
     */
    private static File cacheDir;

    private static File baseDir;

    /**
     * Set once by getLogDir; InsightCore.getSubDirName() is read only on that first call.
     */
    private static File logDir;

    public static String buildName(String x) {
        return android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), x);
    }

    /**
     * Resolves a decoded child name under x; x itself is neither created nor checked, as in the
     * other single-argument child helpers.
     */
    public static File fileChild(File x) {
        return new File(x, StringDecoder.decode("", ""));
    }

    /**
     * On the first call this falls through to getCacheDirFor, which also stores the result, so
     * later calls return the cached File directly.
     */
    public static File getCacheDir() {
        return cacheDir == null ? getCacheDirFor(InsightCore.getContext()) : cacheDir;
    }

    public static File getDataFile(@NonNull Context context) {
        return new File(getFilesDirPath(context), StringDecoder.decode("", ""));
    }

    /**
     * Joins root, a decoded folder and name with '/' separators. name is used as given, so a name
     * containing '/' reaches deeper folders and a null name becomes the text "null".
     */
    public static File getDataChild(@NonNull Context context, String name) {
        return new File(
                getFilesDirPath(context) +
                        "/" +
                        StringDecoder.decode("", "") +
                        "/" +
                        name
        );
    }

    /**
     * Only the final segment of file's path is used, so two files with the same name in different
     * folders map to the same result; every getNamed* method taking a File works this way.
     */
    public static File dirOfFile(File file) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), file.getName()), StringDecoder.decode("", ""));
    }

    public static File getNamedCache(String name) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), name), StringDecoder.decode("", ""));
    }

    public static File getCacheDirFor(@NonNull Context context) {
        if (cacheDir == null) {
            cacheDir =
                    new File(getFilesDirPath(context != null ? context : InsightCore.getContext()), StringDecoder.decode("", ""));
        }
        return cacheDir;
    }

    public static File getBaseFile(@NonNull Context context) {
        return new File(getFilesDirPath(context), StringDecoder.decode("", ""));
    }

    /**
     * Places inside x a child named after x plus y: for x = /data/logs and y = .bak the result is
     * /data/logs/logs.bak.
     */
    public static File siblingFile(File x, String y) {
        return new File(x, x.getName() + y);
    }

    public static File baseChild(File x) {
        return new File(x, StringDecoder.decode("", ""));
    }

    public static File childOfFile(File x) {
        return new File(x, StringDecoder.decode("", ""));
    }

    public static File getNamedBase(String name) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), name), StringDecoder.decode("", ""));
    }

    /**
     * InsightCore.getNameTag() is read on every call, so the suffix follows any change to it.
     */
    public static String getProcessSuffix() {
        return StringDecoder.decode("", "") + InsightCore.getNameTag();
    }

    public static File getCrashFile(@NonNull Context context) {
        return new File(getFilesDirPath(context), StringDecoder.decode("", ""));
    }

    public static File crashChild(File x) {
        return new File(x, StringDecoder.decode("", ""));
    }

    public static File getNamedCrash(String name) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), name), StringDecoder.decode("", ""));
    }

    public static String formatVersion() {
        // The name tag is the only argument supplied to the decoded format pattern.
        return String.format(StringDecoder.decode("", ""), InsightCore.getNameTag());
    }

    public static File getLogDir(@NonNull Context context) {
        // Built only on the first call, so the root and the sub-directory name stay fixed from
        // then on.
        if (logDir == null) {
            logDir =
                    new File(
                            getFilesDirPath(context) +
                                    "/" +
                                    StringDecoder.decode("", "") +
                                    "/" +
                                    InsightCore.getSubDirName()
                    );
        }
        return logDir;
    }

    public static File logChild(File x) {
        return new File(x, StringDecoder.decode("", ""));
    }

    public static File getNamedLog(String name) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), name), StringDecoder.decode("", ""));
    }

    public static File getTempFile(Context context) {
        return new File(getFilesDirPath(context), StringDecoder.decode("", ""));
    }

    public static File tempChild(File x) {
        return new File(x, StringDecoder.decode("", ""));
    }

    public static File getNamedTemp(String name) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), name), StringDecoder.decode("", ""));
    }

    public static File getReportFile(Context context) {
        return new File(getFilesDirPath(context), StringDecoder.decode("", ""));
    }

    public static File reportChild(File x) {
        return new File(x, StringDecoder.decode("", ""));
    }

    public static File getNamedReport(String name) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), name), StringDecoder.decode("", ""));
    }

    /**
     * Unlike getLogDir, this is rebuilt on every call and not cached.
     */
    public static File getUploadDir(Context context) {
        return new File(
                getFilesDirPath(context) +
                        "/" +
                        StringDecoder.decode("", "") +
                        "/" +
                        StringDecoder.decode("", "")
        );
    }

    public static File getNamedUpload(File file) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), file.getName()), StringDecoder.decode("", ""));
    }

    public static File getAnrFile(@NonNull Context context) {
        return new File(getFilesDirPath(context), StringDecoder.decode("", ""));
    }

    public static File getNamedAnr(File file) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), file.getName()), StringDecoder.decode("", ""));
    }

    public static String getFilesDirPath(@NonNull Context context) {
        // TextUtils.isEmpty treats null and "" alike, so a root that resolved to an empty string
        // is looked up again next time.
        if (TextUtils.isEmpty(dataDirPath)) {
            try {
                // getFilesDir() can throw, for example on a null context; the catch then stores a
                // decoded fallback path, which stays cached if it is non-empty.
                dataDirPath = context.getFilesDir().getAbsolutePath();
            } catch (Exception e) {
                dataDirPath = StringDecoder.decode("", "");
                e.printStackTrace();
            }
        }

        return dataDirPath;
    }

    public static File getNamedJavaCrash(File file) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), file.getName()), StringDecoder.decode("", ""));
    }

    public static File getNamedNativeCrash(File file) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), file.getName()), StringDecoder.decode("", ""));
    }

    public static File getNamedLaunch(File file) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), file.getName()), StringDecoder.decode("", ""));
    }

    public static File getNamedSession(File file) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), file.getName()), StringDecoder.decode("", ""));
    }

    public static File getNamedPending(File file) {
        return new File(AppFiles.getDataChild(InsightCore.getContext(), file.getName()), StringDecoder.decode("", ""));
    }

}
