package app.download3;

// Set on a DownloadItemView by the screen that shows it; a tap on the item plays the file from that screen.
public interface CompletedListener {
}
