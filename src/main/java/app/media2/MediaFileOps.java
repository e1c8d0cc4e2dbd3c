/*
 * Renames and deletes downloaded media files and builds records for them, trying the plain File
 * API first and falling back to the ContentResolver. Results go to a ResultCallback. It receives
 * the items still needing work, a value, and, where the platform allows, an IntentSenderRequest.
 * The caller can launch that request to ask the user for access and then retry.
 */
package app.media2;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.appopen.AdRequestThrottle;

import app.consent.AppUtils;

import app.dao.DownloadInfo;

import app.model3.MediaTypes;

import strings.StringDecoder;

public final class MediaFileOps {
    /**
     * resultList is empty when the operation finished; otherwise it holds the items still to
     * handle.
     */
    public interface ResultCallback<T, V> {
        void onResult(@NonNull List<T> resultList, @Nullable V value, @Nullable IntentSenderRequest sendRequest);
    }

    public static final String[] keys = new String[]{
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    };

    public static void renameItem(DownloadInfo in, String newName, ResultCallback<DownloadInfo, String> callback) {
        File file = new File(in.path);
        // The new name is placed in the same directory as the old file.
        File toRename = new File(file.getParent(), newName);

        // A missing source is reported with an empty list, the same as a success.
        if (!file.exists()) {
            callback.onResult(new ArrayList<>(), toRename.getAbsolutePath(), null);
            return;
        }

        //Check from content resolver as well
        IntentSenderRequest intentSenderRequest = null;
        boolean rename = file.renameTo(toRename);
        if (!rename) {
            try {
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode("", ""), newName);

                ContentResolver ctx = AdRequestThrottle.application.getContentResolver();
                Uri internalUri = Uri.parse(in.uri);
                // A positive row count from the update counts as a rename, while zero leaves the
                // item in the result list.
                if (ctx.update(internalUri, values, null, null) > 0) {
                    callback.onResult(new ArrayList<>(), toRename.getAbsolutePath(), null);
                } else {
                    callback.onResult(Collections.singletonList(in), toRename.getAbsolutePath(), null);
                }
            } catch (Exception e) {
                // On Android 10 and later, a RecoverableSecurityException carries a user action,
                // which is wrapped here as a request the caller can launch; any other exception
                // reports the item with no request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (e instanceof RecoverableSecurityException) {
                        PendingIntent actionIntent =
                                ((RecoverableSecurityException) e)
                                        .getUserAction()
                                        .getActionIntent();
                        intentSenderRequest = new IntentSenderRequest.Builder(actionIntent).build();
                    }
                }
                callback.onResult(Collections.singletonList(in), toRename.getAbsolutePath(), intentSenderRequest);
            }
        } else {
            // Both the old and new paths are scanned so the media store notices the old file is
            // gone and indexes the renamed one.
            MediaScannerConnection.scanFile(AdRequestThrottle.application,
                    new String[]{file.getAbsolutePath(), toRename.getAbsolutePath()}, null, new ScanCompletedListener());

            callback.onResult(new ArrayList<>(), toRename.getAbsolutePath(), null);
        }
    }

    public static void deleteFiles(List<DownloadInfo> downloads, @NonNull ResultCallback<DownloadInfo, List<DownloadInfo>> callback) {
        List<Uri> urisToModify = new ArrayList<>();

        for (DownloadInfo download : downloads) {
            //Check from normal file api first
            File file = new File(download.path);
            // Whether the file is gone is judged by exists() after the delete attempt, not only by
            // the return value of delete.
            boolean complete = file.delete();
            if (!file.exists()) {
                //Means delete from File API succeeded
            } else if (!complete) {
                //Make secondary attempt by content resolver
                urisToModify.add(Uri.parse(download.uri));
            } else {
                // This branch runs when delete reported success yet the file still exists, and it
                // removes the video row matching this path from the media store.
                AdRequestThrottle.application.getContentResolver().delete(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        StringDecoder.decode("", ""),
                        new String[]{download.path});
            }
        }

        if (!urisToModify.isEmpty()) {
            IntentSenderRequest intentSenderRequest = null;
            // createDeleteRequest needs Android 11 or later, so on older versions the callback
            // gets no request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(
                        AdRequestThrottle.application.getContentResolver(), urisToModify);
                intentSenderRequest = new IntentSenderRequest.Builder(pendingIntent).build();
            }
            // The whole input list is reported here, not only the items that need the user's
            // approval.
            callback.onResult(downloads, downloads, intentSenderRequest);
        } else {
            callback.onResult(new ArrayList<>(), downloads, null);
        }
    }

    /**
     * Builds a local-file record from the file's current metadata: a missing file gives size 0 and
     * time 0, and the task key is derived from the path.
     */
    public static DownloadInfo createItem(File newFile) {
        DownloadInfo out = new DownloadInfo();
        out.fileName = newFile.getName();
        out.path = newFile.getPath();
        out.path = newFile.getPath();
        out.totalSize = newFile.length();
        // The modification time is in milliseconds since the epoch.
        out.downloadTime = newFile.lastModified();
        out.urlType = MediaTypes.LOCAL_FILE.value;
        out.isLocal = true;
        out.taskKey = AppUtils.generateKey(out.path);

        return out;
    }
}
