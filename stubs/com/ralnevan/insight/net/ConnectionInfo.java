// Stand-in for the crash SDK's connection info and upload calls: the network kinds the reporter tells apart, whether
// the network was last seen available, the upload addresses (under the address the app configures in
// InsightCore.Config; none when it gives none) and the uploads themselves, a JSON POST or a multipart POST through the
// copies' MultipartConnection.
package com.ralnevan.insight.net;

import com.ralnevan.insight.InsightCore;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ConnectionInfo {
    public static volatile boolean available;

    private ConnectionInfo() {}

    public enum ConnectionType {
        NONE, WIFI, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G
    }

    /** The answer of an upload. */
    public static final class Result {
        private final boolean success;

        Result(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    private static String url(String path) {
        String base = InsightCore.getConfig().getConfigUrl();
        return base == null ? null : base + path;
    }

    public static String getCrashUrl() { return url("/crash"); }
    public static String getCrashUploadUrl() { return url("/crash"); }
    public static String getLaunchUploadUrl() { return url("/launch"); }
    public static String getBatchUrl() { return url("/batch"); }
    public static String getUploadUrl() { return url("/upload"); }
    public static String getFileUploadUrl() { return url("/file"); }

    public static boolean isEncrypt() { return false; }
    public static boolean getSaveFlag() { return false; }
    public static boolean getJavaSaveFlag() { return false; }
    public static boolean getUploadOption() { return false; }

    public static Result upload(String url, String body) {
        return new Result(post(url, body, null));
    }

    public static Result uploadDirect(String url, String body) {
        return upload(url, body);
    }

    public static Result uploadJava(String url, String body) {
        return upload(url, body);
    }

    public static boolean uploadStored(String url, String body, Map<String, String> headers, File attachment, File extra) {
        return post(url, body, headers);
    }

    /** Posts data and answers the response body, or null. */
    public static byte[] postData(String url, Map<String, String> headers, byte[] data) {
        if (url == null) return null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data);
            }
            if (conn.getResponseCode() != 200) return null;
            try (java.io.InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (Throwable e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    public static Result uploadWithFiles(String url, String body, File... files) {
        if (url == null) return new Result(false);
        try {
            MultipartConnection conn = new MultipartConnection(url, "crash", false);
            conn.addTextPart("json", body);
            conn.addFiles("file", files);
            conn.readResponse();
            return new Result(true);
        } catch (Throwable e) {
            return new Result(false);
        }
    }

    private static boolean post(String url, String body, Map<String, String> headers) {
        if (url == null) return false;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return conn.getResponseCode() == 200;
        } catch (Throwable e) {
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
