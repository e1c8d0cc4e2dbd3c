/*
 * A TabDatabase callback that reports its outcome through titleData: success posts null and
 * failure posts the task's title, so an observer can tell the two apart by null.
 */
package app.download.tasks;

import app.dao.DownloadInfo;
import com.download.center.goodtool.view.db.TabDatabase;

public final class TabItemListener implements TabDatabase.TabCallback {
    public final DownloadViewModel viewModel;
    public final DownloadInfo task;
    public TabItemListener(DownloadViewModel viewModel, DownloadInfo task) {
        this.viewModel = viewModel;
        this.task = task;
    }
    @Override
    public final void onSuccess() {
        // postValue may be called from any thread; observers receive the value on the main thread.
        viewModel.titleData.postValue(null);
    }

    @Override
    public final void onError() {
        viewModel.titleData.postValue(task.title);
    }
}
