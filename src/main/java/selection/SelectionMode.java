package selection;

/** Where a found or listed file stands: chosen or not, and how far its download has come. */
public enum SelectionMode {
    DEFAULT,
    SELECTING,
    SELECTED,
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED,
    SKIP,
    BROWSER,
    DOWNLOADS
}
