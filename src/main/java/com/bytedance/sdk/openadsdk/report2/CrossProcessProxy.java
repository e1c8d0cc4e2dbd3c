/*
 * Adapts a CacheProvider to the ProviderContract interface by forwarding each content-provider
 * style call to it. The provider is fixed at construction and may be null; every method then
 * returns null or 0 instead of throwing.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.sdk.component.cache.provider.CacheProvider;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.multipro.ProviderContract;

import strings.StringDecoder;

public class CrossProcessProxy implements ProviderContract {

    /**
     * Set once in the constructor and may be null, so every method below checks it before use.
     */
    private final CacheProvider provider;

    public CrossProcessProxy(CacheProvider provider) {
        this.provider = provider;
    }

    @Override
    public String getKey() {
        // The key is whatever the provider reports from getType(), or null when there is no
        // provider.
        return provider != null ? provider.getType() : null;
    }

    @Override
    public void clear() {
        if (provider != null) {
            // Clearing re-runs the provider's onCreate() rather than calling a delete method.
            provider.onCreate();
        }
    }

    @Override
    public String getType(Uri uri) {
        Logger2.info(StringDecoder.decode("", ""));
        if (provider != null) {
            // Routes getType to the provider's handleCommand, so the returned string comes from
            // that command handler.
            return provider.handleCommand(uri);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (provider != null) {
            return provider.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (provider != null) {
            return provider.insert(uri, values);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (provider != null) {
            return provider.delete(uri, selection, selectionArgs);
        }
        // Reports zero affected rows when there is no provider; update below does the same.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (provider != null) {
            return provider.update(uri, values, selection, selectionArgs);
        }
        return 0;
    }
}
