/*
 * Room entity for one download record. The annotated fields are table columns, and the @Ignore
 * fields hold per-instance display and selection state that Room never stores or loads.
 * DownloadInfoCallable fills instances row by row, and equality goes by path and uri.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.model3.MediaTypes;

import java.io.Serializable;
import java.util.Objects;

@Entity
public final class DownloadInfo implements Cloneable, Serializable {

    /**
     * Primary key. The empty default keeps a new instance non-null before a key is assigned.
     */
    @NonNull
    @PrimaryKey
    public String taskKey = "";

    @ColumnInfo(defaultValue = "false")
    public boolean isPrivateFile;

    @ColumnInfo
    public String path;

    @ColumnInfo
    public long totalSize;

    @ColumnInfo
    public long downloadTime;

    @ColumnInfo
    public String fileName;

    @ColumnInfo
    public String fileType = "";

    @ColumnInfo
    public String mimeType;

    @ColumnInfo
    public String thumbnailPath;

    @ColumnInfo
    public long downloadedSize;

    @ColumnInfo
    public String url;

    @ColumnInfo
    public int downloadStatus = MediaTypes.UNKNOWN.value;

    @ColumnInfo
    public String uri;

    /**
     * The field initializer and the column default are both 4, so new objects and rows inserted
     * without this column start with the same type.
     */
    @ColumnInfo(defaultValue = "4")
    public int urlType = 4;

    @ColumnInfo
    public String title;

    @ColumnInfo
    public String packageName;

    @ColumnInfo
    public String sourceName;

    @ColumnInfo
    public String errorMessage;

    @ColumnInfo(defaultValue = "false")
    public boolean isDeleted = false;

    @ColumnInfo(defaultValue = "false")
    public boolean isHidden = false;

    @Ignore
    public long progress;

    @Ignore
    public boolean selected;

    @Ignore
    public String displayName;

    @Ignore
    public String headerValue;

    @Ignore
    public boolean isLocal;

    @Ignore
    public String folder;

    @Ignore
    public long duration;

    @Ignore
    public boolean hideBadge;

    @Ignore
    public boolean thumbnailVisible;

    public DownloadInfo() {
    }

    /**
     * Shallow copy through Object.clone. Each field can then be reassigned on the clone without
     * affecting the original.
     */
    @Override
    @NonNull
    public final DownloadInfo clone() throws CloneNotSupportedException {
        return (DownloadInfo) super.clone();
    }

    /**
     * Hashes only path. Objects that are equal under equals share a path, so they always share a
     * hash; records that differ only in uri land in the same bucket.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(path);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        DownloadInfo that = (DownloadInfo) obj;
        // Equal when both path and uri match.
        return Objects.equals(path, that.path) && Objects.equals(uri, that.uri);
    }
}
