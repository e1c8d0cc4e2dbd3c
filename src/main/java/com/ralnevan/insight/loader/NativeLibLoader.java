/*
 * Copies a named native library into a given file, returning null on success or an error message
 * on failure. It tries the base APK, then each split APK, using the first that contains the
 * library. After that it searches the native library directories read by reflection from the
 * nearest BaseDexClassLoader. extractLibrary looks up the library entry by the device's CPU ABI,
 * then by the part of the ABI before its first dash.
 */
package com.ralnevan.insight.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.Nullable;

import com.ralnevan.insight.util.FileUtils;
import com.ralnevan.insight.util.IoUtils;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import strings.StringDecoder;

public class NativeLibLoader {
    private static List<String> loadedLibraries = new ArrayList<>();

    @Nullable
    public static String installLibrary(Context ctx, String libName, File outPath) {
        ApplicationInfo ai = ctx.getApplicationInfo();
        String tempPath = ai.sourceDir;
        // errStr keeps the latest APK failure, and that message is returned only if no
        // BaseDexClassLoader is found.
        String errStr = extractLibrary(tempPath, libName, outPath);
        if (errStr == null) {
            return null;
        }
        if (ai.splitSourceDirs != null) {
            for (String splitApk : ai.splitSourceDirs) {
                errStr = extractLibrary(splitApk, libName, outPath);
                if (errStr == null) {
                    return null;
                }
            }
        }

        try {
            ClassLoader loader = NativeLibLoader.class.getClassLoader();
            // Walks up the parent chain and stops at the first BaseDexClassLoader or at the root.
            while (!(loader instanceof BaseDexClassLoader)) {
                if (loader.getParent() != null) {
                    loader = loader.getParent();
                } else {
                    break;
                }
            }

            if (loader instanceof BaseDexClassLoader) {
                Field pathListField = BaseDexClassLoader.class.getDeclaredField(StringDecoder.decode("", ""));
                pathListField.setAccessible(true);
                Object dexPathList = pathListField.get(loader);
                Field nativePahtField = dexPathList.getClass().getDeclaredField(StringDecoder.decode("", ""));
                nativePahtField.setAccessible(true);
                String[] libPaths = (String[]) nativePahtField.get(dexPathList);
                // The first directory holding the platform-mapped library file wins, and that file
                // is copied to outPath.
                for (String libPath : libPaths) {
                    File apkLib = new File(libPath, System.mapLibraryName(libName));
                    if (apkLib.exists()) {
                        FileUtils.copyFile(apkLib, outPath);
                        // 493 == 0755
                        IoUtils.recordEvent(outPath.getAbsolutePath(), 493);
                        return null;
                    }
                }

                // Returned when none of the native directories contains the library.
                return StringDecoder.decode("", "");
            }
        } catch (Throwable e) {
            return e.getMessage();
        }
        return errStr;
    }

    /**
     * Returns null after writing the entry to outPath. Otherwise it returns a decoded message with
     * the path tried, or the exception message.
     */
    public static String extractLibrary(String apkPath, String libName, File outPath) {
        ZipFile zipFile = null;
        InputStream ins = null;
        FileOutputStream fos = null;

        try {
            zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            String soPathInApk;
            ZipEntry zipEntry = zipFile.getEntry(soPathInApk = StringDecoder.decode("", "")
                    + Build.CPU_ABI + StringDecoder.decode("", "")
                    + System.mapLibraryName(libName));

            if (zipEntry == null) {

                // For CPU_ABI "arm64-v8a", idx is 5 and the fallback uses "arm64". For "x86", idx
                // is -1 and the whole string is used. An ABI starting with a dash also uses the
                // whole string.
                int idx = Build.CPU_ABI.indexOf('-');
                soPathInApk = StringDecoder.decode("", "")
                        + Build.CPU_ABI.substring(0, idx <= 0 ? Build.CPU_ABI.length() : idx)
                        + StringDecoder.decode("", "") + System.mapLibraryName(libName);


                zipEntry = zipFile.getEntry(soPathInApk);

                if (zipEntry == null) {
                    return StringDecoder.decode("", "") + soPathInApk;
                }
            }
            outPath.createNewFile();
            ins = zipFile.getInputStream(zipEntry);
            fos = new FileOutputStream(outPath);
            byte[] data = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1 at end of stream. The loop also
            // stops on a zero-length read.
            while ((len = ins.read(data)) > 0) {
                fos.write(data, 0, len);
            }
            IoUtils.recordEvent(outPath.getAbsolutePath(), 493);
        } catch (Throwable e) {
            return e.getMessage();
        } finally {
            // The finally block runs on every exit, including the early return for a missing
            // entry.
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(ins);
            IoUtils.closeZipQuietly(zipFile);
        }
        return null;
    }
}
