/*
 * Answers yes/no and value queries about ad switch settings across processes, using
 * ContentProvider type lookups. In a calling process the static methods build a URI from
 * getBaseUri and a constant suffix and ask the remote provider for its type. They compare the
 * answer with a fixed string, or return it as is, and give false or null if there is no context,
 * no remote provider, or any error. In the serving process getType reads the third path segment
 * and answers from AdSwitchConfig. update, delete, query and insert are inert and return 0 or
 * null.
 */
package com.bytedance.sdk.openadsdk.multipro.provider2;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.ipc.provider.RemoteProvider;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.report.AdSwitchConfig;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessConstants;
import com.bytedance.sdk.openadsdk.multipro.ProviderContract;
import com.bytedance.sdk.openadsdk.multipro.provider.ProviderProxy;

public class MultiProcessProvider implements ProviderContract {

    /**
     * The caller's suffix goes at the end of the URI, and the provider reads it as a query
     * parameter. The result is true only when the returned type equals the expected string. No
     * context, no remote provider or any thrown error all give false.
     */
    public static boolean isFeatureEnabled(String suffix) {
        if (AppContext.getContext() == null) return false;
        try {
            RemoteProvider remoteService = getRemoteService();
            if (remoteService != null) {
                String type = remoteService.getType(Uri.parse(getBaseUri() + a2.a_2.k("", "") + a2.a_2.k("", "") + suffix));
                return a2.a_2.k("", "").equals(type);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Same round trip as isFeatureEnabled but with no caller input. Any failure reports false.
     */
    public static boolean isSupported() {
        if (AppContext.getContext() == null) return false;
        try {
            RemoteProvider remoteService = getRemoteService();
            if (remoteService != null) {
                String type = remoteService.getType(Uri.parse(getBaseUri() + a2.a_2.k("", "")));
                return a2.a_2.k("", "").equals(type);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Returns the remote type string without comparing it, so the caller gets the raw
     * AdSwitchConfig value. No context, no remote provider or any error gives null.
     */
    public static String queryValue() {
        if (AppContext.getContext() == null) return null;
        try {
            RemoteProvider remoteService = getRemoteService();
            if (remoteService != null) {
                String type = remoteService.getType(Uri.parse(getBaseUri() + a2.a_2.k("", "")));
                return type;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Looks up the remote provider through ProviderProxy. Any failure is caught and turned into
     * null, so callers only need a null check.
     */
    private static RemoteProvider getRemoteService() {
        try {
            if (AppContext.getContext() != null) {
                return ProviderProxy.getRemoteService(AppContext.getContext());
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    @Override
    @NonNull
    public String getName() {
        return a2.a_2.k("", "");
    }

    @Override
    public void init() {

    }

    /**
     * Answers type queries from other processes, selected by the third path segment.
     */
    @Override
    public String getType(@NonNull Uri uri) {
        Logger2.debug(a2.a_2.k("", ""), a2.a_2.k("", "") + uri);
        // Uses element 2 of the split path as the selector, so the path must split into at least
        // three parts.
        String suffix = uri.getPath().split(a2.a_2.k("", ""))[2];
        if (a2.a_2.k("", "").equals(suffix)) {
            // The feature key comes from a query parameter and is passed to
            // AdSwitchConfig.isEnabled. The answer is one of two fixed strings that the calling
            // process compares against.
            String xab = uri.getQueryParameter(a2.a_2.k("", ""));
            return AdSwitchConfig.getInstance().isEnabled(xab) ? a2.a_2.k("", "") : a2.a_2.k("", "");
        } else if (a2.a_2.k("", "").equals(suffix)) {
            return AdSwitchConfig.getInstance().isSupported() ? a2.a_2.k("", "") : a2.a_2.k("", "");
        } else if (a2.a_2.k("", "").equals(suffix)) {
            // Returns the config value itself rather than a yes/no marker. This serves queryValue
            // in the calling process.
            return AdSwitchConfig.getInstance().getValue();
        }
        // An unknown selector gives null, which makes isFeatureEnabled and isSupported return
        // false and queryValue return null.
        return null;
    }

    /**
     * Joins the shared URI prefix with three constant segments. Callers append the selector and
     * any query to this base.
     */
    private static String getBaseUri() {
        return MultiProcessConstants.URI_PREFIX + a2.a_2.k("", "") + a2.a_2.k("", "") + a2.a_2.k("", "");
    }

    /**
     * Writes are not supported through this provider. update and delete always report 0 rows.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Only getType carries data here, so query returns no cursor and insert returns no URI.
     */
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }
}
