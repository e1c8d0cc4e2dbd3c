/*
 * Holds one DownloadInfo record in a final field.
 */
package ui.popup;

import app.dao.DownloadInfo;

public final class TaskWrapper {
    public final DownloadInfo task;

    public TaskWrapper(int taskType2, DownloadInfo task) {
        this.task = task;
    }
}
