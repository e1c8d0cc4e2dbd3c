/*
 * Static helpers that the crash-reporting code uses to write and read text, properties and JSON
 * files, to copy, zip and delete files, and to turn crash directories into report objects. Crash
 * data flows from buildReport into loadCrashInfo, which parses the main log with readLogEntity,
 * merges numbered sibling JSON files and then completes the header built by Header. Zipping goes
 * through zipFileToPath or zipFiles into the recursive addToZip. Native marker files are created
 * and tested with locks taken through NativeImpl. Several helpers log or swallow I/O failures,
 * while writeText, the read helpers and the zip helpers throw IOException.
 */
package com.ralnevan.insight.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.crash.JavaCrashReporter;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.CrashReport;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.net.ConnectionInfo;
import com.ralnevan.insight.nativecrash.NativeImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

public class FileUtils {
    /**
     * Writes the string's bytes in the platform default charset, replacing or appending as asked.
     * A null or empty string writes nothing and creates no directories. The file must have a
     * parent path, because getParentFile is dereferenced.
     */
    public static void writeText(@NonNull File file, @NonNull String str, boolean append) throws IOException {
        if (!TextUtils.isEmpty(str)) {
            file.getParentFile().mkdirs();
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(file, append);
                os.write(str.getBytes());
                os.flush();
            } finally {
                // The stream is closed in finally so it is released even when write throws; the
                // IOException still reaches the caller.
                IoUtils.closeQuietly(os);
            }
        }
    }

    /**
     * Writes the map as a Properties file, truncating any existing file. A null or empty map
     * returns at once and leaves an existing file untouched. An IOException is logged through
     * DebugLogger and not thrown.
     */
    @Nullable
    public static void writeProperties(File file, Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        FileOutputStream os = null;
        String key = null;
        try {
            Properties properties = new Properties();
            os = new FileOutputStream(file);
            for (Map.Entry<String, String> e : map.entrySet()) {
                key = e.getKey();
                properties.setProperty(key, e.getValue());
            }
            // Properties.store writes the decoded comment and a timestamp comment, then one
            // escaped key=value line per entry.
            properties.store(os, Strings.decode("", ""));
        } catch (IOException e) {
            DebugLogger.logErrorDetail(e);
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    /**
     * Returns null instead of throwing when the file is missing or unreadable, because
     * FileNotFoundException is an IOException, so callers must null-check the result.
     */
    @Nullable
    public static Map<String, String> readProperties(File file) {
        FileInputStream in = null;
        try {
            Properties properties = new Properties();
            in = new FileInputStream(file);
            properties.load(in);
            Set<String> keys = properties.stringPropertyNames();
            Map<String, String> map = new HashMap<>();
            for (String key : keys) {
                map.put(key, properties.getProperty(key));
            }
            return map;
        } catch (IOException e) {
            DebugLogger.logErrorDetail(e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Serializes the object through JsonWriter and replaces the file's contents. Any Throwable is
     * discarded, so a failed write can leave a partial or empty file with no signal to the caller.
     */
    public static void writeJsonObject(@NonNull File file, @NonNull JSONObject object, boolean append) {
        if (object == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            JsonWriter.writeObject(object, bw);
        } catch (Throwable ignore) {
        } finally {
            IoUtils.closeQuietly(bw);
        }
    }

    /**
     * Same flow as writeJsonObject, but the array is serialized with JsonWriter.writeArray.
     */
    public static void writeJsonArray(@NonNull File file, @NonNull JSONArray array, boolean append) {
        if (array == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            JsonWriter.writeArray(array, bw);
        } catch (Throwable ignore) {
        } finally {
            IoUtils.closeQuietly(bw);
        }
    }

    /**
     * A null array counts as empty.
     */
    public static boolean isEmptyArray(JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    /**
     * File.list returns null when the path is not a directory or cannot be read, and that case
     * also counts as empty.
     */
    public static boolean isDirEmpty(File dir) {
        String[] list = dir.list();
        return list == null || list.length == 0;
    }


    /**
     * Copy single file.
     */
    public static void copyFile(File sourceFile, File targetFile) {
        // Null arguments make the copy a no-op.
        if (sourceFile == null || targetFile == null) {
            return;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            targetFile.getParentFile().mkdirs();
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(targetFile);
            int readBytes;
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1; the target was truncated on open.
            // Errors are only printed, so a failure can leave a partial copy.
            while ((readBytes = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, readBytes);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Joins all lines with "\n"; readLine strips terminators, so the result has no trailing
     * newline.
     */
    public static String readAllText(File file) throws IOException {
        return readText(file, "\n");
    }

    public static String readText(File file, String spliter) throws IOException {
        return readTextFrom(file, spliter, -1);
    }

    /**
     * When fromLine is positive, that many characters (not lines) are skipped and the rest of the
     * current line is discarded. Example: file "abc\ndefghijkl\nmn" with fromLine 10 skips "abc\n"
     * and "defghi", discards "jkl" and returns "mn".
     */
    public static String readTextFrom(File file, String spliter, long fromLine) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            if (fromLine > 0) {
                br.skip(fromLine);
                br.readLine();
            }
            String line = null;
            while ((line = br.readLine()) != null) {
                // The separator goes only between lines, and only once the builder is non-empty.
                // Lines "a","b" with "," give "a,b", but lines "","b" give "b", because the empty
                // first line leaves the builder empty.
                if (sb.length() != 0 && spliter != null) {
                    sb.append(spliter);
                }
                sb.append(line);
            }
        } finally {
            IoUtils.closeQuietly(br);
        }
        return sb.toString();
    }

    public static String readAllTextFromPath(String path) throws IOException {
        return readTextFromPath(path, "\n");
    }

    /**
     * An empty or null path gives null, not an empty string.
     */
    public static String readTextFromPath(String path, String spliter) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readText(new File(path), spliter);
    }

    /**
     * The separator is a regular expression for String.split, so characters such as "." or "|"
     * must be escaped. Trailing empty pieces are dropped: "a,b,," split on "," gives ["a","b"].
     */
    public static JSONArray splitToJsonArray(String str, String spliter) {
        JSONArray array = new JSONArray();
        if (str == null || spliter == null) {
            return array;
        }
        String[] split = str.split(spliter);
        for (String line : split) {
            array.put(line);
        }
        return array;
    }

    /**
     * Uses the same character-based skip as readTextFrom, then adds each remaining line as one
     * string element.
     */
    public static JSONArray readLinesAsJson(@NonNull File file, long fromLine) throws IOException {
        JSONArray array = new JSONArray();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            if (fromLine > 0) {
                br.skip(fromLine);
                br.readLine();
            }
            String line = null;
            while ((line = br.readLine()) != null) {
                array.put(line);
            }
        } finally {
            IoUtils.closeQuietly(br);
        }
        return array;
    }

    /**
     * An empty or null path gives null; otherwise every line of the file is read.
     */
    public static JSONArray readLinesFromPath(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readLinesAsJson(new File(path), -1);
    }

    /**
     * Writes like writeJsonObject, but on failure it records the error in the in-memory object
     * under decoded keys and reports it through ErrorReporter. The file is not rewritten with that
     * error data.
     */
    public static void writeJsonWithError(@NonNull File file, @NonNull JSONObject object, boolean append) {
        if (object == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            JsonWriter.writeObject(object, bw);
        } catch (Throwable err) {
            try {
                // A JSONException while recording the error is ignored, so the report below still
                // happens.
                object.put(Strings.decode("", ""), err.toString());
                CrashData.putNested(object, Strings.decode("", ""), Strings.decode("", ""), err.getLocalizedMessage());
            } catch (JSONException ignore) {
            }
            ErrorReporter.getInstance().report(Strings.decode("", ""), err);
        } finally {
            IoUtils.closeQuietly(bw);
        }
    }

    /**
     * Passes a null activity name, which saveCrashJson stores as an empty string.
     */
    public static String saveCrashJsonSimple(File parentFile, String fileName, String processName, JSONObject header,
                                             boolean startFromEmulator) {
        return saveCrashJson(parentFile, fileName, processName, header, null, startFromEmulator);
    }

    /**
     * Builds a JSON object with the process name, header, activity name and emulator flag, and
     * writes it to parentFile/fileName, replacing any content. The absolute path is returned even
     * when the write fails.
     */
    public static String saveCrashJson(File parentFile, String fileName, String processName, JSONObject header,
                                       String activityName, boolean startFromEmulator) {
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        File destFile = new File(parentFile, fileName);
        JSONObject logJson = new JSONObject();
        try {
            logJson.put(Strings.decode("", ""), processName);
            logJson.put(Strings.decode("", ""), header);
            logJson.put(Strings.decode("", ""), activityName == null ? "" : activityName);
            logJson.put(Strings.decode("", ""), startFromEmulator);
            writeJsonObject(destFile, logJson, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return destFile.getAbsolutePath();
    }

    /**
     * Zips the file or directory at oldPath into a new archive at newPath.
     */
    public static void zipFileToPath(String oldPath, String newPath) throws IOException {
        File file = new File(oldPath);
        zipToPath(newPath, file);
    }

    /**
     * Despite its name, oldPath here receives the archive destination from zipFileToPath, and file
     * is the source.
     */
    private static void zipToPath(String oldPath, File file) throws IOException {
        ZipOutputStream zos = null;
        try {
            new File(oldPath).getParentFile().mkdirs();
            zos = new ZipOutputStream(new FileOutputStream(oldPath));
            // At the root the base path is empty. A directory gets a folder entry named by the
            // decoded suffix alone and children with bare names, while a single file gets an entry
            // with an empty name.
            FileUtils.addToZip(zos, file, "");
        } finally {
            IoUtils.closeQuietly(zos);
        }
    }

    /**
     * A directory adds a folder entry, then recurses into each child with its extended path. A
     * file adds one entry holding its bytes. Missing files and unlistable directories are skipped
     * silently.
     */
    private static void addToZip(ZipOutputStream zos, File file, String basePath) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            if (subFiles == null) {
                return;
            }
            ZipEntry folderEntry = new ZipEntry(basePath + Strings.decode("", ""));
            zos.putNextEntry(folderEntry);
            // The root adds no prefix, so top-level children keep bare names; deeper levels add
            // basePath plus the decoded separator.
            String prefix = basePath.length() == 0 ? "" : basePath + Strings.decode("", "");
            for (int i = 0; i < subFiles.length; i++) {
                FileUtils.addToZip(zos, subFiles[i], prefix + subFiles[i].getName());
            }
        } else {
            ZipEntry entry = new ZipEntry(basePath);
            FileInputStream fis = null;
            // The entry is opened before the file, so if opening the file fails the exception
            // propagates with the entry started, and the caller's finally closes the archive.
            zos.putNextEntry(entry);
            int readBytes = -1;
            try {
                fis = new FileInputStream(file);
                byte[] buf = new byte[4096];
                while ((readBytes = fis.read(buf)) != -1) {
                    zos.write(buf, 0, readBytes);
                }
            } finally {
                IoUtils.closeQuietly(fis);
            }
        }
    }

    /**
     * Writes one leading entry under a decoded name, then each argument. Closing the
     * ZipOutputStream also closes the stream that was passed in.
     */
    public static void zipFiles(OutputStream outputStream, File... addFiles) throws IOException {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(outputStream);
            ZipEntry zipEntry = new ZipEntry(Strings.decode("", ""));
            zos.putNextEntry(zipEntry);
            for (File file : addFiles) {
                FileUtils.addFileToZip(zos, file);
            }
        } finally {
            IoUtils.closeQuietly(zos);
        }
    }

    /**
     * A directory's children go to the archive's top level with no entry for the directory itself;
     * a plain file goes in under its own name.
     */
    private static void addFileToZip(ZipOutputStream zos, File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        File[] files;
        if (file.isDirectory()) {
            files = file.listFiles();
        } else {
            files = new File[]{file};
        }
        if (files == null) {
            return;
        }
        for (File f : files) {
            FileUtils.addToZip(zos, f, f.getName());
        }
    }

    /**
     * Returns true when the path does not exist and false when it is not writable. In a directory,
     * files are deleted directly and subdirectories recursively. The &= keeps deleting after a
     * failure but makes the result false, and the final directory delete fails if anything remains
     * inside it.
     */
    public static boolean deleteRecursively(@NonNull File file) {
        boolean ret = true;
        if (!file.exists()) {
            return true;
        }
        // An unwritable directory is rejected here before any of its children are touched.
        if (!file.canWrite()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                ret &= files[i].isFile() ? (files[i].canWrite() && files[i].delete()) : deleteRecursively(files[i]);
            }
            ret &= file.delete();
            return ret;
        }
        // Reached only for an existing path that is neither a file nor a directory, which yields
        // true.
        return ret;
    }

    /**
     * An empty path yields false, whereas a missing path yields true through deleteRecursively.
     */
    public static boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * Maps four decoded fields of a JSON report file. Any failure, including a missing file or
     * malformed JSON, gives null. Absent fields become "" or false through the opt getters.
     */
    public static CrashReport parseReportFile(String path) {
        String text = null;
        try {
            text = FileUtils.readAllTextFromPath(path);
            if (text == null) {
                return null;
            }
            JSONObject json = new JSONObject(text);
            CrashReport crashLog = new CrashReport();
            crashLog.setUrl(json.optString(Strings.decode("", "")));
            crashLog.setBody(json.optJSONObject(Strings.decode("", "")));
            crashLog.setTag(json.optString(Strings.decode("", "")));
            crashLog.setEncrypt(json.optBoolean(Strings.decode("", ""), false));
            return crashLog;
        } catch (Throwable ignore) {
            return null;
        }
    }

    /**
     * Reads event, type, time and an optional stack array from a JSON file. Stack lines are set
     * only when the array exists. IOException and JSONException are printed and give null.
     */
    public static CrashReport parseReportWithStack(String path) {
        String text = null;
        try {
            text = FileUtils.readAllTextFromPath(path);
            JSONObject json = new JSONObject(text);
            CrashReport crashLog = new CrashReport();
            crashLog.setEvent(json.optString(Strings.decode("", "")));
            crashLog.setType(json.optString(Strings.decode("", "")));
            crashLog.setTime(json.optString(Strings.decode("", "")));
            ArrayList<String> stack = new ArrayList<>();
            JSONArray stackArray = json.optJSONArray(Strings.decode("", ""));
            if (stackArray != null) {
                for (int i = 0; i < stackArray.length(); ++i) {
                    stack.add(stackArray.getString(i));
                }
                crashLog.setStackLines(stack);
            }
            return crashLog;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds an upload report from a crash directory: its merged crash data, an upload URL and the
     * encryption flag.
     */
    public static CrashReport buildReport(File crashDir, CrashType crashType) {
        CrashData logEntity = loadCrashInfo(crashDir);
        String scene = crashDir.getName();
        // The scene is the directory name after its last '_': "abc_def" gives "def", and a name
        // with no '_' is used whole, because lastIndexOf returns -1 and the index becomes 0.
        scene = scene.substring(scene.lastIndexOf('_') + 1);
        JSONObject header = logEntity.getJson().optJSONObject(Strings.decode("", ""));
        // Only when the header lacks the decoded field is a value filled in, built from decoded
        // parts, the app id, the scene and CrashType.LAUNCH.
        if (header.optString(Strings.decode("", ""), null) == null) {
            try {
                header.put(Strings.decode("", ""), Strings.decode("", "") + InsightCore.getConfig().getAppId()
                        + Strings.decode("", "") + scene + Strings.decode("", "") + CrashType.LAUNCH);
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        CrashReport crashLog = new CrashReport();
        // LAUNCH uses the launch upload URL; every other crash type uses the crash upload URL.
        crashLog.setUrl(crashType == CrashType.LAUNCH ? ConnectionInfo.getLaunchUploadUrl() : ConnectionInfo.getCrashUploadUrl());
        crashLog.setBody(logEntity.getJson());
        crashLog.setEncrypt(ConnectionInfo.isEncrypt());
        return crashLog;
    }

    /**
     * Parses the main log with readLogEntity, treating the directory as OOM when its name contains
     * a decoded marker. It then merges each numbered sibling JSON file, from 0 up to getTypeCode()
     * minus 1.
     */
    public static CrashData loadCrashInfo(File crashDir) {
        CrashData crashLog = readLogEntity(new File(crashDir, Strings.decode("", "")),
                crashDir.getName().contains(Strings.decode("", "")));
        boolean hasFlag = false;
        for (int i = 0; i < JavaCrashReporter.getTypeCode(); ++i) {
            // A missing, unreadable or invalid sibling file is skipped; hasFlag is set only after
            // a successful merge.
            File file = AppFiles.siblingFile(crashDir, Strings.decode("", "") + i);
            if (file.exists()) {
                try {
                    String jsonStr = FileUtils.readAllTextFromPath(file.getAbsolutePath());
                    crashLog.mergeJson(new JSONObject(jsonStr));
                    hasFlag = true;
                } catch (Throwable ignored) {
                }
            }
        }
        // Stores one of two decoded values depending on whether any sibling file was merged.
        crashLog.put(Strings.decode("", ""), Strings.decode(!hasFlag ? "" : "", ""));
        JSONObject header = crashLog.getJson().optJSONObject(Strings.decode("", ""));
        // A fallback header is built from the app context and a decoded timestamp field (0 when
        // absent). It is used whole when the data has no header; otherwise it is merged into the
        // existing one through JsonUtils2.mergeMissing.
        JSONObject lHeader = Header.create(InsightCore.getContext(),
                crashLog.getJson().optLong(Strings.decode("", ""), 0L)).toJson();
        if (header == null) {
            crashLog.setHeader(lHeader);
        } else {
            JsonUtils2.mergeMissing(header, lHeader);
        }
        return crashLog;
    }

    /**
     * Parses a plain-text log into a CrashData. The marker lines themselves are not kept, and the
     * stack variable holds the fourth header line, not the stack section.
     */
    public static CrashData readLogEntity(File file, boolean isOom) {
        String time = null;
        String header = null;
        String info = null;
        String stack = null;
        CrashData crashLog = new CrashData();
        if (file.exists()) {
            String text = null;
            try {
                text = FileUtils.readTextFromPath(file.getAbsolutePath(), "\n");

            } catch (IOException ignored) {
            }
            if (!TextUtils.isEmpty(text)) {
                String[] split = text.split("\n");
                List<String> headers = new ArrayList<>();
                StringBuilder stackBuilder = new StringBuilder();
                StringBuilder logcatBuilder = new StringBuilder();
                boolean startReadStackTrace = false;
                boolean startLogCat = false;
                for (int i = 0, N = split.length; i < N; ++i) {
                    String line = split[i];
                    // Lines before any marker are header lines. A line with the first decoded
                    // prefix opens the stack section and one with the second opens the logcat
                    // section. Once logcat has started, later lines go to logcat even if the stack
                    // section was opened earlier.
                    if (!startReadStackTrace && line.startsWith(Strings.decode("", ""))) {
                        startReadStackTrace = true;
                    } else if (!startLogCat && line.startsWith(Strings.decode("", ""))) {
                        startLogCat = true;
                    } else if (startLogCat) {
                        logcatBuilder.append(line).append("\n");
                    } else if (startReadStackTrace) {
                        stackBuilder.append(line).append("\n");
                    } else {
                        headers.add(line);
                    }
                }
                time = headers.size() >= 1 ? headers.get(0) : null;
                info = headers.size() >= 2 ? headers.get(1) : null;
                String java = headers.size() >= 3 ? headers.get(2) : null;
                stack = headers.size() >= 4 ? headers.get(3) : null;
                // A non-empty stack section takes precedence over every header line.
                if (startReadStackTrace && stackBuilder.length() > 0) {
                    header = stackBuilder.toString();
                } else {
                    if (java != null) {
                        header = java + Strings.decode("", "")
                                + (!isOom ? Strings.decode("", "")
                                : Strings.decode("", ""));
                    } else {
                        if (info != null) {
                            header = info + Strings.decode("", "")
                                    + (!isOom ? Strings.decode("", "")
                                    : Strings.decode("", ""));
                        } else {
                            header = !isOom
                                    ? Strings.decode("", "")
                                    : Strings.decode("", "");
                        }
                    }
                }
                // Logcat text, when present, is appended after a decoded separator.
                if (startLogCat && logcatBuilder.length() > 0) {
                    header = header + Strings.decode("", "")
                            + logcatBuilder;
                }
            } else {
                // An empty or missing log gets a fixed decoded message chosen by isOom, with time
                // and stack left null.
                header = !isOom ? Strings.decode("", "")
                        : Strings.decode("", "");
            }
        } else {
            header = !isOom ? Strings.decode("", "")
                    : Strings.decode("", "");
        }
        // Results are stored under decoded keys, and a null time or stack is passed through
        // unchanged.
        crashLog.put(Strings.decode("", ""), header);
        crashLog.put(Strings.decode("", ""), time);
        crashLog.put(Strings.decode("", ""), stack);
        crashLog.put(Strings.decode("", ""), isOom);
        return crashLog;
    }

    /**
     * Creates a marker file in the directory and takes a native lock on it. createNewFile returns
     * false when the file already exists, and the lock is still attempted then. Failures are
     * reported, not thrown.
     */
    public static void createNativeMarker(File from) {
        File mark = new File(from, Strings.decode("", ""));
        try {
            mark.createNewFile();
            NativeImpl.lockFile(mark.getAbsolutePath());
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(Strings.decode("", ""), e);
        }
    }

    /**
     * Accepts either the marker file itself or the directory that holds it. True only when
     * lockFile returns a negative value.
     */
    public static boolean checkNativeMarker(File fromPath) {
        File file = null;
        if (fromPath.isFile()) {
            file = fromPath;
        } else {
            file = new File(fromPath, Strings.decode("", ""));
        }
        if (!file.exists()) {
            return false;
        }
        try {
            // A positive result is a lock taken here and released at once; a negative one means it is held elsewhere.
            int r = NativeImpl.lockFile(file.getAbsolutePath());
            if (r > 0) {
                NativeImpl.unlockFile(r);
                return false;
            } else if (r < 0) {
                return true;
            }
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(Strings.decode("", ""), e);
        }
        // A zero result or an exception falls through to false.
        return false;
    }

}
