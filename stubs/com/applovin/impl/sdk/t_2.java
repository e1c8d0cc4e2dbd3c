// Stand-in for the ad SDK's short-named file manager (AppLovin SDK, not served): FileManager under the short names the
// start-up task (H, L) and the caching tasks call: open a resource's stream (a), read a stream or a file as text (b, a),
// tell whether a file is cached (g), and save a stream or a URL's resource into a file (a).
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.impl.sdk.stats.StatCounters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class t_2 extends FileManager {
    public t_2(Sdk sdk) {
        super(sdk);
    }

    /** The start-up's registration of the app's context: the cache folder is made when first used. */
    public void H(Context context) {
    }

    public void L(Context context) {
    }

    public String a(Context context, String url, String cachePrefix, List<String> prefixes, boolean useCache,
            StatCounters counters) {
        return cacheFile(context, url, cachePrefix, prefixes, useCache, counters);
    }

    public File a(String name, Context context) {
        return getFile(name, context);
    }

    /** The resource's stream, from its URL or else from the first fallback address that answers. */
    public InputStream a(String url, List<String> fallbackUrls, boolean cancelIfShown, StatCounters counters) {
        try {
            InputStream in = sdk.getHttpClient().fetch(url, null, false, counters);
            if (in == null && fallbackUrls != null) {
                for (int i = 0; in == null && i < fallbackUrls.size(); i++) {
                    in = sdk.getHttpClient().fetch(fallbackUrls.get(i), null, false, counters);
                }
            }
            return in;
        } catch (Exception e) {
            counters.incrementFailures();
            return null;
        }
    }

    public String b(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public boolean g(File file) {
        return file != null && file.exists();
    }

    public void a(InputStream in, File file) throws java.io.IOException {
        saveStream(in, file);
    }

    public String a(File file) throws java.io.IOException {
        try (InputStream in = new FileInputStream(file)) {
            return b(in);
        }
    }

    /** Saves the resource at the URL into the file; false when it could not be fetched. */
    public boolean a(File file, String url, List<String> prefixes, StatCounters counters) {
        try (InputStream in = a(url, null, false, counters)) {
            if (in == null) {
                return false;
            }
            a(in, file);
            return true;
        } catch (Exception e) {
            Logger2.e("FileManager", "could not cache " + url, e);
            return false;
        }
    }
}
