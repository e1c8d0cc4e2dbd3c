/*
 * Runs one of two deferred jobs picked by selector. The first probes a download address for a
 * timestamp and a label and hands them to a state listener on the main thread. The second inserts
 * one mark into its database and posts a message for the outcome. Any other selector does nothing.
 */
package androidx.room;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.download.center.goodtool.view.db.MarkDb;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadConnection;
import download.DownloadManager;
import download.StateListener;
import app.model3.TimedLabel;
import choice.ChoiceItem;
import app.browse.TabDbCallback;

import java.io.File;

// Runs one of several deferred calls, chosen by selector, on target, argument and extra. The served libraries' and
// the SDKs' own cases (Room, ExoPlayer, Unity, AppLovin, Facebook) are built by their own code, so only the app's
// cases are here.
public final class DeferredCall implements Runnable {
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final int selector;

    /**
     * Unlike DeferredAction, the selector comes last here; run casts target, argument and extra
     * per case.
     */
    public DeferredCall(Object target, Object argument, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The selector picks which deferred call runs.
        switch (selector) {
            case 5:
                String url = (String) target;
                String method = (String) argument;
                StateListener listener = (StateListener) extra;
                File file = DownloadManager.downloadDir;
                final TimedLabel label = new TimedLabel();
                try {
                    DownloadConnection request = OkDownload.with().connectionFactory().create(url);
                    String requestMethod = strings.StringDecoder.decode("", "");
                    request.setRequestMethod(requestMethod);
                    // This header is added only for addresses that contain a set substring.
                    if (url != null && url.contains(strings.StringDecoder.decode("", ""))) {
                        request.addHeader(strings.StringDecoder.decode("", ""),
                                strings.StringDecoder.decode("", ""));
                    }
                    // The argument is sent as a header value, and only when it is non-empty.
                    if (!TextUtils.isEmpty(method)) {
                        request.addHeader(strings.StringDecoder.decode("", ""), method);
                    }
                    DownloadConnection.Connected connected = request.execute();
                    String loadFrom = connected.getResponseHeaderField(DownloadManager.DOWNLOAD_TIME);
                    if (!TextUtils.isEmpty(loadFrom)) {
                        // A non-numeric time header makes parseLong throw. The catch then skips
                        // the label header too, so the listener gets a label with neither field
                        // set.
                        label.timestamp = Long.parseLong(loadFrom);
                    }
                    loadFrom = connected.getResponseHeaderField(DownloadManager.DOWNLOAD_LABEL_HEADER);
                    if (!TextUtils.isEmpty(loadFrom)) {
                        label.label = loadFrom;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // This is posted after the try whether or not it succeeded, so the listener is
                // always called on the main thread with whatever the label holds.
                new Handler(Looper.getMainLooper()).post(new androidx.browser.trusted.DownloadStateTask(14, listener, label));
                break;
            case 6:
                MarkDb aHeadItem = (MarkDb) target;
                ChoiceItem headItem = (ChoiceItem) argument;
                MarkDb.Marker callback = (MarkDb.Marker) extra;
                int result = MarkDb.START;
                // A null target throws here, before the try, so no failure message is posted for
                // it.
                aHeadItem.getClass();
                try {
                    aHeadItem.getMarkDao().insert(headItem);
                    // With a null callback the insert still runs but nothing is posted. A non-null
                    // callback must be a TabDbCallback.
                    if (callback != null) {
                        ((TabDbCallback) callback).viewModel.toastMessage.postValue(2131952358);
                    }
                } catch (Throwable e) {
                    // Any failure of the insert posts the second message id in place of the first.
                    if (callback != null) {
                        ((TabDbCallback) callback).viewModel.toastMessage.postValue(2131952357);
                    }
                }
                break;
        }
    }
}
