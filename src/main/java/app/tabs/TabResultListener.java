/*
 * Callback given to TabDatabase that reports the outcome into a TabViewModel's message. On error
 * it posts the stored errorMessage, and on success it posts null. postValue allows both calls from
 * a background thread.
 */
package app.tabs;

import app.dao.DownloadInfo;

import com.download.center.goodtool.view.db.TabDatabase;

public final class TabResultListener implements TabDatabase.TabCallback {
    public final TabViewModel viewModel;
    public final DownloadInfo data;

    public TabResultListener(TabViewModel viewModel, DownloadInfo data) {
        this.viewModel = viewModel;
        this.data = data;
    }

    @Override
    public final void onError() {
        viewModel.message.postValue(this.data.errorMessage);
    }

    @Override
    public final void onSuccess() {
        viewModel.message.postValue(null);
    }
}
