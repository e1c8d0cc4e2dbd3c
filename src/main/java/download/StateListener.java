/*
 * Callback handed to DownloadManager.enqueue to receive a TimedLabel result.
 */
package download;

import androidx.annotation.NonNull;

import app.model3.TimedLabel;

public interface StateListener {
    void onStateChanged(@NonNull TimedLabel result);
}
