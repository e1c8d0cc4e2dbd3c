/*
 * Fetches a script over HTTP once and keeps it in a process-wide cache, so later calls return the
 * stored text without a network request. loadScript checks the cache, gets the URL from
 * buildScriptUrl, reads the whole response and caches it only when reading finishes without an
 * exception. Any failure returns null and leaves the cache as it was.
 */
package com.applovin.impl.sdk.omid;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.stats.StatCounters;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.utils.StringUtils;
import strings.Strings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

public class OmidScriptLoader {
    /**
     * A null or invalid cached value counts as not loaded, so every call fetches again until a
     * valid string has been stored.
     */
    private static final AtomicReference<String> cachedScript = new AtomicReference<>( );

    @Nullable
    public static String loadScript(final Sdk sdk) {
        final String currScript = cachedScript.get( );
        if (StringUtils.isValidString(currScript)) {
            return currScript;
        }

        final URL url = buildScriptUrl( );
        if (url == null) {
            return null;
        }

        InputStream inputStream = null;
        BufferedReader reader = null;

        final StringBuilder result = new StringBuilder( );
        try {
            inputStream = sdk.getHttpClient( ).fetch(url.toString( ), null, false, new StatCounters( ));
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            while ((line = reader.readLine( )) != null) {
                // Lines are re-joined with "\n", so line endings become "\n" and the result always
                // ends with one, even if the body did not.
                result.append(line).append("\n");
            }
        } catch (final Throwable th) {
            // What was read before the failure is neither cached nor returned.
            return null;
        } finally {
            AdResolver.close(inputStream, sdk);
            AdResolver.close(reader, sdk);
        }

        final String resultScript = result.toString( );
        cachedScript.set(resultScript);
        return resultScript;
    }

    @Nullable
    public static URL buildScriptUrl() {
        try {
            // Any exception from building the URL becomes null, which loadScript treats as having
            // no script to load.
            return new URL(Strings.decode("", ""));
        } catch (Throwable th) {
            return null;
        }
    }

    public static String getScriptPath() {
        return Strings.decode("", "");
    }

    public static String getVendorKey() {
        return Strings.decode("", "");
    }
}
