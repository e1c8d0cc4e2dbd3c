/*
 * Wraps a browse fragment reference as a download callback and declares nothing beyond its
 * constructor.
 */
package app.browse;

import app.ui.dialog.DownloadCallback;

public final class OwnerRef implements DownloadCallback {
    public final BrowseFragment owner;

    public OwnerRef(BrowseFragment owner) {
        this.owner = owner;
    }
}
