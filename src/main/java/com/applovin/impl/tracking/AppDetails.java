/*
 * Collects an app name and version from one or more nodes. merge fills only the fields that are
 * still empty, so across repeated calls the first valid value seen for each field is kept. The
 * node's URL supplies the name and a metadata entry supplies the version. equals, hashCode and
 * toString all work on these two fields, and null counts as a value of its own.
 */
package com.applovin.impl.tracking;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.SearchViewModel;

import strings.StringDecoder;

/**
 * Represents application details.
 */
public class AppDetails
{
    private String name;
    private String version;
    
    private AppDetails() {
    }
    
    /**
     * Throws IllegalArgumentException for a null node or sdk. A null appDetails starts a fresh
     * instance; otherwise the passed instance is changed in place and returned.
     */
    public static AppDetails merge(final SearchViewModel node, AppDetails appDetails, final Sdk sdk) {
        if (node == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        if (sdk == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        try {
            if (appDetails == null) {
                appDetails = new AppDetails();
            }
            // Only fill in values that are still missing
            if (!StringUtils.isValidString(appDetails.name)) {
                final String url = node.getUrl();
                if (StringUtils.isValidString(url)) {
                    appDetails.name = url;
                }
            }
            if (!StringUtils.isValidString(appDetails.version)) {
                // The cast throws ClassCastException when the metadata value is not a String, and
                // that lands in the catch below.
                final String s = (String)node.getMetaData().get(StringDecoder.decode("", ""));
                if (StringUtils.isValidString(s)) {
                    appDetails.version = s;
                }
            }
            return appDetails;
        }
        catch (Throwable t) {
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t);
            }
            sdk.getErrorReporter().report(StringDecoder.decode("", ""), t);
            // On failure the caller gets null, not the partly filled appDetails it passed in. The
            // error is logged only when logging is on, but it is reported in every case.
            return null;
        }
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppDetails)) {
            return false;
        }
        final AppDetails appDetails = (AppDetails)o;
        // Null-safe name comparison: control reaches the version check only when both names are
        // null or both are equal.
        Label_0056: {
            if (this.name != null) {
                if (this.name.equals(appDetails.name)) {
                    break Label_0056;
                }
            }
            else if (appDetails.name == null) {
                break Label_0056;
            }
            return false;
        }
        if (this.version != null) {
            return this.version.equals(appDetails.version);
        }
        return appDetails.version == null;
    }
    
    @Override
    public int hashCode() {
        int result;
        if (this.name != null) {
            result = this.name.hashCode();
        }
        else {
            result = 0;
        }
        // Combines the hashes as name hash times 31 plus version hash, using 0 for a null field,
        // so equal objects give equal hashes.
        return result * 31 + ((this.version != null) ? this.version.hashCode() : 0);
    }
    
    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(this.name);
        sb.append('\'');
        sb.append("XVKsnaimodGinlc=");
        sb.append("");
        sb.append(this.version);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
