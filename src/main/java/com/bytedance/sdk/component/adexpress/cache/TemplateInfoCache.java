/*
 * Holds one process-wide TemplateInfo in a static field and mirrors it to a JSON file in the
 * directory returned by CacheController.getCacheDir(). loadInfo parses that file into the field,
 * setInfo replaces the field only with a valid object, and saveInfo writes the field back through
 * a temporary file that is then renamed over the cached one. clear deletes the JSON file and every
 * resource file named by hashing an entry's file name, then drops the field. Until loadInfo or
 * setInfo fills the field, findResource returns null and isNewerVersion returns true.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.model.TemplateInfo;
import com.bytedance.sdk.component.utils.FileHasher;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

import strings.StringDecoder;

public class TemplateInfoCache {
    /**
     * Shared by every method; only getInfo and setInfo are synchronized on the class, while
     * loadInfo, saveInfo and clear read or write the field directly.
     */
    private static TemplateInfo info;

    public static void loadInfo() {
        FileInputStream fileInputStream = null;
        try {
            File cacheDir = CacheController.getCacheDir();
            File file = new File(cacheDir, StringDecoder.decode("", ""));
            Long fileLength = file.length();
            // File.length() returns 0 for a missing file, so an absent or empty cache goes to the
            // else branch and leaves info unchanged.
            if (fileLength > 0L && file.exists() && file.isFile()) {
                byte[] bytes = new byte[fileLength.intValue()];
                fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);
                String content = new String(bytes, StringDecoder.decode("", ""));
                // fromJson returns null when url, version or template name is empty, in which case
                // the info already held is kept.
                TemplateInfo fromJson = TemplateInfo.fromJson(new JSONObject(content));
                if (fromJson != null) {
                    info = fromJson;
                    Logger2.log(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + info.getVersion());
                }
            } else {
                Logger2.log(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
        } catch (Throwable th) {
            // Any failure, including text that the JSONObject constructor cannot parse, is only
            // logged and leaves info as it was.
            Logger2.logError(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), th);
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static synchronized TemplateInfo getInfo() {
        return info;
    }

    public static void saveInfo() {
        // Read once into a local so the null check and toJson act on the same object even if
        // another thread replaces info in between.
        TemplateInfo templateInfo = info;
        if (templateInfo == null) {
            Logger2.log(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            return;
        }
        String json = templateInfo.toJson();
        // toJson returns null for an invalid object or on any serialization error, so nothing is
        // written then.
        if (TextUtils.isEmpty(json)) {
            Logger2.log(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            return;
        }
        File cacheDir = CacheController.getCacheDir();
        File file = new File(cacheDir, StringDecoder.decode("", ""));
        // Written to a temporary file first, which then replaces the cached file
        File tempFile = new File(ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(file)));
        // Any existing temporary file is removed before the new content is written to that path.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(tempFile);
            fileOutputStream.write(json.getBytes(StringDecoder.decode("", "")));
            // The previous cache file is deleted first so renameTo can move the freshly written
            // file into its place.
            if (file.exists()) {
                file.delete();
            }
            tempFile.renameTo(file);
        } catch (Throwable th) {
            Logger2.logError(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), th);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static void clear() {
        // The held object is needed because the resource files to delete are named by its entries;
        // with nothing held, no file is touched, not even the JSON file.
        TemplateInfo cached = getInfo();
        if (cached == null) {
            return;
        }
        File cacheDir = CacheController.getCacheDir();
        try {
            new File(cacheDir, StringDecoder.decode("", "")).delete();
        } catch (Throwable ignored) {
        }
        if (cached.getResources() != null) {
            for (TemplateInfo.FileEntry fileEntry : cached.getResources()) {
                try {
                    // Each resource file is located by FileHasher.hash of the entry's file name
                    // rather than by the name itself.
                    File file = new File(cacheDir, FileHasher.hash(fileEntry.getFileName()));
                    file.delete();
                } catch (Throwable ignored) {
                }
            }
        }
        // Cleared last; with info null, isNewerVersion treats any version as newer and
        // findResource finds nothing.
        info = null;
    }

    // Compares the given version with the cached one segment by segment
    public static boolean isNewerVersion(String version) {
        // result is never changed, so every "result" return below yields false. Segments are
        // compared by length first, so a longer segment wins without numeric parsing: "10" beats
        // "9"; equal lengths fall back to String.compareTo, so "12" beats "11".
        boolean result = false;
        try {
            // Nothing held, or a held empty version, counts as older than anything, including an
            // empty argument.
            if (getInfo() == null || TextUtils.isEmpty(getInfo().getVersion())) {
                return true;
            }
            if (TextUtils.isEmpty(version)) {
                return false;
            }
            String currentVersion = getInfo().getVersion();
            String[] parts = version.split(StringDecoder.decode("", ""));
            String[] currentParts = currentVersion.split(StringDecoder.decode("", ""));
            int min = Math.min(parts.length, currentParts.length);
            int i = 0;
            while (i < min) {
                int length = parts[i].length() - currentParts[i].length();
                if (length != 0) {
                    return length > 0 ? true : result;
                }
                int compareTo = parts[i].compareTo(currentParts[i]);
                if (compareTo > 0) {
                    return true;
                }
                if (compareTo < 0) {
                    return result;
                }
                // When every shared segment is equal, the argument is newer only if it has more
                // segments: parts [1,2,3] against current [1,2] gives true, while equal segment
                // counts give false.
                if (i == min - 1) {
                    return parts.length > currentParts.length ? true : result;
                }
                i++;
            }
        } catch (Throwable ignored) {
        }
        // Reached on any exception, or when a split yields no segments so the loop never runs.
        return false;
    }

    public static synchronized void setInfo(TemplateInfo templateInfo) {
        // Null or invalid input is ignored, so this method never replaces the held info with an
        // incomplete one.
        if (templateInfo != null && templateInfo.isValid()) {
            info = templateInfo;
        }
    }

    public static TemplateInfo.FileEntry findResource(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // Matches exactly and case-sensitively on file name and returns the first matching
            // entry; an empty name, no held info or an invalid held info gives null.
            if (getInfo() != null && getInfo().getResources() != null && getInfo().isValid()) {
                for (TemplateInfo.FileEntry fileEntry : getInfo().getResources()) {
                    if (fileEntry.getFileName() != null && fileEntry.getFileName().equals(fileName)) {
                        return fileEntry;
                    }
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
