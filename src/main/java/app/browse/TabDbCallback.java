/*
 * Holds a browser view model as a mark database marker and declares nothing beyond its field and
 * constructor.
 */
package app.browse;

import com.download.center.goodtool.view.db.MarkDb;

public final class TabDbCallback implements MarkDb.Marker {
    public final BrowserViewModel viewModel;

    public TabDbCallback(BrowserViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
