// Stand-in for the ad SDK's file cache (AppLovin SDK, not served): fetches a resource over the SDK's HTTP client into
// the app's cache folder, under the ad's cache prefix and the URL's last path segment, and finds it again by name.
package com.applovin.impl.sdk;

import android.content.Context;
import android.net.Uri;

import com.applovin.impl.sdk.stats.StatCounters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileManager {
    protected final Sdk sdk;

    public FileManager(Sdk sdk) {
        this.sdk = sdk;
    }

    /** The cached file's name, or null when the resource could not be fetched. */
    public String cacheFile(Context context, String url, String cachePrefix, List<String> prefixes, boolean useCache,
            StatCounters counters) {
        String name = cachePrefix + Uri.parse(url).getLastPathSegment();
        File file = new File(folder(context), name);
        if (useCache && file.exists()) {
            return name;
        }
        try (InputStream in = sdk.getHttpClient().fetch(url, null, false, counters)) {
            if (in == null) {
                return null;
            }
            saveStream(in, file);
            return name;
        } catch (Exception e) {
            Logger2.e("FileManager", "could not cache " + url, e);
            return null;
        }
    }

    /** Writes the stream into the file. */
    protected static void saveStream(InputStream in, File file) throws java.io.IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public File getFile(String name, Context context) {
        File file = new File(folder(context), name);
        return file.exists() ? file : null;
    }

    private static File folder(Context context) {
        File folder = new File(context.getCacheDir(), "al");
        folder.mkdirs();
        return folder;
    }
}
