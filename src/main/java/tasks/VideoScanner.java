/*
 * Builds a folder-grouped list of the device's videos from MediaStore. run first posts onStartScan
 * to the main thread. It then queries the external video collection on the calling thread and
 * turns each row into a DownloadInfo carrying a title, folder, size and content uri.
 * scanAndGroupVideosByFolder groups these records by parent directory name, and onVideosLoaded
 * receives the result on the main thread.
 */
package tasks;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import ad.appopen.AdRequestThrottle;
import app.dao.DownloadInfo;
import app.media2.MediaFileOps;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import strings.StringDecoder;

public abstract class VideoScanner implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract void onVideosLoaded(Map<String, List<DownloadInfo>> map);

    protected abstract void onStartScan();

    @Override
    public final void run() {
        // Posted before the query, so the main thread can react to the scan starting while it
        // runs.
        this.handler.post(this::onStartScan);
        String[] projection = MediaFileOps.keys;
        ArrayList<DownloadInfo> videoDownloads = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor from query is handled by the loop
        // condition.
        try (Cursor cursor = AdRequestThrottle.application.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaFileOps.keys, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // getColumnIndexOrThrow throws if a column is not in the projection; the catch
                // below then ends the scan, keeping rows already read.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                String ext = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                String folder = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(StringDecoder.decode("", "")));
                DownloadInfo item = MediaFileOps.createItem(new File(path));
                // Display title is built from the title column, a separator and the extension
                // column.
                item.title = title + StringDecoder.decode("", "") + ext;
                item.folder = folder;
                item.totalSize = size;
                // The content uri is the collection uri with the row id appended.
                item.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id).toString();
                videoDownloads.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Map<String, List<DownloadInfo>> sortedMap = scanAndGroupVideosByFolder(videoDownloads);
        this.handler.post(() -> this.onVideosLoaded(sortedMap));
    }

    private Map<String, List<DownloadInfo>> scanAndGroupVideosByFolder(List<DownloadInfo> videoList) {
        // A TreeMap delivers the folders sorted by name in natural String order.
        Map<String, List<DownloadInfo>> groupedVideos = new TreeMap<>();
        for (DownloadInfo video : videoList) {
            String parentFolderName;
            try {
                File videoFile = new File(video.path);
                // A null path or a file with no parent throws here, and the fallback name is used
                // instead.
                parentFolderName = videoFile.getParentFile().getName();
            } catch (Exception e) {
                parentFolderName = StringDecoder.decode("", "");
            }
            List<DownloadInfo> videosInFolder = groupedVideos.get(parentFolderName);
            if (videosInFolder == null) {
                videosInFolder = new ArrayList<>();
            }
            videosInFolder.add(video);
            // Putting an existing list back is harmless; a new list is stored the first time a
            // folder name appears.
            groupedVideos.put(parentFolderName, videosInFolder);
        }
        return groupedVideos;
    }
}
