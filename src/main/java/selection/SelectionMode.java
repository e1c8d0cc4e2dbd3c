package selection;

/** How far a found file's download has come (DownloadManager.resolveTaskState). */
public enum SelectionMode {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED
}
