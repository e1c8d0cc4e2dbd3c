/*
 * Gathers device facts: a property read through a shell command, vendor ROM and brand checks, a
 * test-build check, a class-availability check and the CPU count. getCpuCount caches its first
 * result in cpuCount. It tries two files parsed with cpuPattern, then a count of matching
 * directory entries, then Runtime.availableProcessors, and finally 1. checkClassAvailable records
 * in loaded that its lookup has run and keeps the outcome in ConnectionInfo.available. Failures in
 * these probes are caught and become null, false or -1 instead of exceptions.
 */
package com.ralnevan.insight.util;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ralnevan.insight.net.ConnectionInfo;

public class DeviceUtils2 {
    /**
     * Stays -1 until getCpuCount stores a result; any positive value is returned directly
     * afterwards.
     */
    private static int cpuCount = -1;
    /**
     * Set after a lookup that succeeds or throws an Exception, so Class.forName is not repeated
     * after that.
     */
    private static boolean loaded;
    private static final Pattern cpuPattern = Pattern.compile(com.ralnevan.insight.util.Lookup.decode("", ""));

    public static String getSystemProperty() {
        return runCommandLine(com.ralnevan.insight.util.Lookup.decode("", ""));
    }

    /**
     * A null or empty argument falls back to the shell-read property. If that is also empty or
     * lacks the prefix, Build.BRAND and Build.MANUFACTURER decide.
     */
    public static boolean isVendorRom(String property) {
        if (TextUtils.isEmpty(property)) {
            property = getSystemProperty();
        }
        if (!TextUtils.isEmpty(property) && property.toLowerCase(Locale.getDefault()).startsWith(com.ralnevan.insight.util.Lookup.decode("", ""))) {
            return true;
        }
        return matchesVendorBrand();
    }

    private static String runCommandLine(String command) {
        BufferedReader reader = null;
        String result = null;
        try {
            // The command is appended to a fixed prefix. Only the first output line is read, and
            // null is returned when there is no output or anything throws.
            Process process = Runtime.getRuntime().exec(com.ralnevan.insight.util.Lookup.decode("", "") + command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            result = reader.readLine();
            reader.close();
        } catch (Throwable ignored) {
            IoUtils.closeQuietly(reader);
            return result;
        }
        IoUtils.closeQuietly(reader);
        return result;
    }

    public static boolean matchesVendorBrand() {
        try {
            String brand = Build.BRAND;
            // The brand is checked first. The manufacturer is consulted only when the brand is
            // empty or lacks the prefix, and an empty manufacturer gives false.
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase(Locale.getDefault()).startsWith(com.ralnevan.insight.util.Lookup.decode("", ""))) {
                return true;
            }
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                return false;
            }
            return manufacturer.toLowerCase(Locale.getDefault()).startsWith(com.ralnevan.insight.util.Lookup.decode("", ""));
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static int readCpuFileCount(String path) {
        int result = -1;
        BufferedReader reader = null;
        try {
            // Only the file's first line is read and passed to parseCpuCount. A missing or
            // unreadable file yields -1, and the reader is closed on both paths.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            String line = reader.readLine();
            if (line != null) {
                int count = parseCpuCount(line);
                result = count;
            }
        } catch (Throwable ignored) {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
            return result;
        }
        try {
            reader.close();
        } catch (IOException e) {
        }
        return result;
    }

    public static boolean checkClassAvailable() {
        if (!loaded) {
            try {
                Class.forName(com.ralnevan.insight.util.Lookup.decode("", ""));
                // A successful lookup stores true in the shared ConnectionInfo.available. On
                // failure that field is left alone, so the method returns whatever it already
                // held.
                ConnectionInfo.available = true;
                loaded = true;
                return true;
            } catch (Exception ignored) {
                loaded = true;
            }
        }
        return ConnectionInfo.available;
    }

    // The matched group is the highest CPU index, so the count is one more.
    private static int parseCpuCount(String content) {
        // The whole line must match the pattern. For example, a captured "7" returns 8, while a
        // non-matching line or a non-numeric group returns -1.
        Matcher matcher = cpuPattern.matcher(content);
        if (matcher.matches()) {
            String group = matcher.group(1);
            try {
                return Integer.parseInt(group) + 1;
            } catch (NumberFormatException ignored) {
                return -1;
            }
        }
        return -1;
    }

    public static boolean isTestBuild() {
        // True when Build.DISPLAY contains one marker string or Build.USER equals another exactly.
        return Build.DISPLAY.contains(com.ralnevan.insight.util.Lookup.decode("", ""))
                || Build.USER.equals(com.ralnevan.insight.util.Lookup.decode("", ""));
    }

    public static int getCpuCount() {
        int count = cpuCount;
        if (count > 0) {
            return count;
        }
        // Each fallback runs only when the previous source gave a non-positive result. The last
        // step makes the cached value at least 1.
        count = readCpuFileCount(com.ralnevan.insight.util.Lookup.decode("", ""));
        if (count <= 0) {
            count = readCpuFileCount(com.ralnevan.insight.util.Lookup.decode("", ""));
        }
        if (count <= 0) {
            count = countCpuDirs(com.ralnevan.insight.util.Lookup.decode("", ""));
        }
        if (count <= 0) {
            count = Runtime.getRuntime().availableProcessors();
        }
        if (count <= 0) {
            count = 1;
        }
        cpuCount = count;
        return count;
    }

    private static int countCpuDirs(String path) {
        try {
            File dir = new File(path);
            FilenameFilter filter = new FilenameFilter() {
                private final Pattern pattern = Pattern.compile(com.ralnevan.insight.util.Lookup.decode("", ""));

                @Override
                public boolean accept(File current, String name) {
                    return pattern.matcher(name).matches();
                }
            };
            // Counts the entries whose names fully match the filter pattern. A missing directory,
            // no matches or any Throwable give -1, so the caller moves on to its next source.
            File[] files = dir.listFiles(filter);
            if (files != null && files.length > 0) {
                return files.length;
            }
        } catch (Throwable ignored) {
        }
        return -1;
    }
}
