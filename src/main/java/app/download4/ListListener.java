package app.download4;

// The host a DownloadListDialog reports to: the results dialog that holds the list (TestDialogFragment.DismissListener).
public interface ListListener {
}
