/*
 * Reads a media asset's type from a node's metadata and its URL from the node itself, and keeps
 * both in final fields. parse is the only way to build an instance, and it does not check either
 * value, so either field may be null. Equality and hashing use type and url together.
 */
package com.applovin.impl.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;

import strings.StringDecoder;

/**
 * Represents a media asset read from a node.
 */
public class MediaAsset
{
    private final String type;
    private final String url;
    
    private MediaAsset(final String type, final String url)
    {
        this.type = type;
        this.url = url;
    }
    
    @Nullable
    public static MediaAsset parse(final SearchViewModel node, final Sdk sdk) {
        if (node == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        if (sdk == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        try {
            String s = (String)node.getMetaData().get(StringDecoder.decode("", ""));
            String url = node.getUrl();
            return new MediaAsset(s, url);
        }
        catch (Throwable t) {
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t);
            }
            sdk.getErrorReporter().report(StringDecoder.decode("", ""), t);
            return null;
        }
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses an exact class match rather than instanceof, so only instances of MediaAsset itself
        // compare equal.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final MediaAsset mediaAsset = (MediaAsset)o;
        // Null-safe type comparison: control reaches the url check only when both types are null
        // or both are equal.
        Label_0056: {
            if (this.type != null) {
                if (this.type.equals(mediaAsset.type)) {
                    break Label_0056;
                }
            }
            else if (mediaAsset.type == null) {
                break Label_0056;
            }
            return false;
        }
        if (this.url != null) {
            return this.url.equals(mediaAsset.url);
        }
        return mediaAsset.url == null;
    }
    
    @Override
    public int hashCode() {
        int result;
        if (this.type != null) {
            result = this.type.hashCode();
        }
        else {
            result = 0;
        }
        // Uses the same fields as equals: type hash times 31 plus url hash, with 0 for a null
        // field.
        return result * 31 + ((this.url != null) ? this.url.hashCode() : 0);
    }
    
    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(this.type);
        sb.append('\'');
        sb.append("");
        sb.append("");
        sb.append(this.url);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
    
    public String getType() {
        return this.type;
    }
    
    public String getUrl() {
        return this.url;
    }
}
