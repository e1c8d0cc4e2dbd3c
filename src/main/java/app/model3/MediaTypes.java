/*
 * Lists download states and source kinds, each with a numeric code and a string resource for its
 * label (0 for the two source kinds, which have none); the static aliases are other names for the
 * same constants.
 */
package app.model3;

import com.download.center.goodtool.R;

// The state of a download record (DownloadInfo.downloadStatus) and the kind of its source (DownloadInfo.urlType).
public enum MediaTypes {
    UNKNOWN(0, R.string.download_status_unknown),
    WAITING(1, R.string.download_status_waiting),
    STARTED(2, R.string.download_status_started),
    DOWNLOADING(3, R.string.download_status_downloading),
    PAUSED(4, R.string.download_status_paused),
    COMPLETED(5, R.string.download_status_completed),
    FAILED(6, R.string.download_status_failed),
    LOCAL_FILE(7, 0),
    STREAM(8, 0);

    public static final MediaTypes QUEUED = WAITING;
    public static final MediaTypes CONNECTED = DOWNLOADING;
    public static final MediaTypes PREPARING = STARTED;
    public static final MediaTypes RUNNING = DOWNLOADING;
    public static final MediaTypes STOPPED = PAUSED;
    public static final MediaTypes FINISHED = COMPLETED;
    public static final MediaTypes ERROR = FAILED;

    public final int code;
    public final int value;
    public final int type;
    public final int labelRes;

    MediaTypes(int code, int labelRes) {
        this.code = code;
        // value and type repeat code, so all three read the same number, e.g. 4 for PAUSED.
        this.value = code;
        this.type = code;
        this.labelRes = labelRes;
    }
}
