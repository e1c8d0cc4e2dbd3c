/*
 * Mutable holder for a position, a list of DownloadInfo entries and one selected entry.
 */
package app.model;

import java.util.List;

import app.dao.DownloadInfo;

public final class ItemGroup {
    public int position;
    public DownloadInfo selected;
    public List<DownloadInfo> items;
    public ItemGroup(int position) {
        this.position = position;
    }

    /**
     * Leaves position at zero and both references null.
     */
    public ItemGroup() {

    }
}
