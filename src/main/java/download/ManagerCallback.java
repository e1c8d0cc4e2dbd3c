/*
 * Pairs the DownloadManager with the HlsDownloadHelper it started; startTasks passes it to
 * parseAndStart as that helper's listener.
 */
package download;

public final class ManagerCallback implements HlsDownloadHelper.Listener {

    public final DownloadManager manager;
    public final HlsDownloadHelper task;

    public ManagerCallback(DownloadManager manager, HlsDownloadHelper task) {
        this.manager = manager;
        this.task = task;
    }
}
