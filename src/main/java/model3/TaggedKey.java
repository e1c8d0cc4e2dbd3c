/*
 * Immutable serializable pair of a DownloadInfo and an int tag, both set by the constructor.
 */
package model3;

import java.io.Serializable;

import app.dao.DownloadInfo;

public final class TaggedKey implements Serializable {

    public final DownloadInfo key;

    public final int tag;

    public TaggedKey(int i, DownloadInfo downloadInfo) {
        this.key = downloadInfo;
        this.tag = i;
    }
}
