// Stand-in for the AnyThink SDK's resource loader (the SDK is not served): fetches a url into a file
// of the SDK's resource folder (named after the url's hash) on a worker thread and tells its
// listener; a Callback gets the file's text, the other listeners the url.
package com.anythink.expressad.videocommon.cache;

import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.CacheKey;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class ResourceLoader {
    private static final ResourceLoader instance = new ResourceLoader();

    private ResourceLoader() {
    }

    public static ResourceLoader getInstance() {
        return instance;
    }

    public String getCachedPath(String url) {
        File file = fileOf(url);
        return file.isFile() ? file.getAbsolutePath() : "";
    }

    public String getResourcePath(String key) {
        return getCachedPath(key);
    }

    public String getCached(String url) {
        File file = fileOf(url);
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public void preload(String url) {
        load(url, null);
    }

    public void load(String url, LoadListener listener) {
        new Thread(() -> {
            String error = fetch(url);
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onSuccess(listener instanceof Callback ? getCached(url) : url);
            } else {
                listener.onError(error, url);
            }
        }).start();
    }

    /** Returns null once the url's file is kept, else the error. */
    private String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return "http " + code;
            }
            byte[] body;
            try (InputStream in = connection.getInputStream()) {
                body = readAll(in);
            }
            File file = fileOf(url);
            File part = new File(file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(part)) {
                out.write(body);
            }
            return part.renameTo(file) ? null : "cannot keep " + url;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    private static File fileOf(String url) {
        String dir = CacheDirManager.getDirPath(CacheKey.RESOURCE_DIR);
        File folder = dir != null ? new File(dir)
                : new File(AppContext.getInstance().getContext().getCacheDir(), "res");
        folder.mkdirs();
        return new File(folder, FileUtils.hashTrimmed(String.valueOf(url)));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    public interface LoadListener {
        void onSuccess(String url);

        void onError(String message, String url);
    }

    public interface LoadCallback extends LoadListener {
    }

    /** Told the fetched text instead of the url. */
    public interface Callback extends LoadListener {
        void onFailed(String message, boolean isLoad);

        @Override
        default void onError(String message, String url) {
            onFailed(message, true);
        }
    }

    /** The banner loader's listener for a resource that fails. */
    public interface HeaderEntry {
        void onError(String message);

        void onErrorDetailed(String message, String details);
    }
}
