package app.ui.dialog;

/**
 * What the results dialog hands to its file list: the page that opened it (app.browse.OwnerRef), to which
 * the chosen items go back.
 */
public interface DownloadCallback {
}
