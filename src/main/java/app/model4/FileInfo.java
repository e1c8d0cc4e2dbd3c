/*
 * A serializable record for one file or media entry, carrying names, URLs, metadata, timestamps
 * and UI flags. Identity depends only on name and url, because equals and hashCode both use just
 * those two fields. Entries with the same pair therefore collide in sets and maps even when their
 * other fields differ. setPath adjusts a non-empty path by its prefix before storing it.
 */
package app.model4;

import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

import selection.SelectionMode;
import strings.StringDecoder;

public final class FileInfo implements Serializable {
    /**
     * Link to the group that holds this entry.
     */
    public FileGroup folder;
    public String name;
    public String url;

    public String title = "";
    public String description = "";
    public String thumbnail = "";
    public String action;
    public String source;
    public String path;
    public long modifiedTime;
    public long createdTime;

    public SelectionMode sortType = SelectionMode.NOT_DOWNLOADED;
    public int sortDirection = 4;

    public int videoType;

    public String embedUrl;
    public String previewUrl;

    public String id;
    public String link;
    public String label;
    public String mimeType;
    public String extension;
    public String referer;
    public String originUrl;
    public String downloadUrl;
    public long lastModified;
    public long size;
    public int type;

    public boolean hidden = false;
    public boolean locked = false;
    public boolean selected;
    
    @Override
    public final int hashCode() {
        return Objects.hash(new Object[] { this.name, this.url });
    }

    public final void setPath(String value) {
        // Null or empty values, and values that already start with the first decoded prefix, are
        // stored unchanged; all others are rebuilt by PrefixSuffixHelper.
        if (!TextUtils.isEmpty(value) && !value.startsWith(StringDecoder.decode("", ""))) {
            if (value.startsWith(StringDecoder.decode("", ""))) {
                value = PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), value);
            }
            else {
                value = PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), value);
            }
        }
        this.path = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FileInfo)) {
            return false;
        }
        final FileInfo fileInfo = (FileInfo) o;
        // Throws NullPointerException when this entry's name or url is null; null fields on the
        // other entry just yield false.
        return this.name.equals(fileInfo.name) && this.url.equals(fileInfo.url);
    }
}
