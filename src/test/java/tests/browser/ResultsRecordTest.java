package tests.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download4.DownloadListDialog;
import app.model4.FileGroup;
import app.model4.FileInfo;
import app.dao.DownloadInfo;

// The results dialog's download button hands each chosen item to the download manager as the
// DownloadInfo record toItemModel fills; a locked entry stands for its folder's entry.
@RunWith(RobolectricTestRunner.class)
public class ResultsRecordTest {

    @Test
    public void foundItemBecomesDownloadRecord() {
        FileInfo item = new FileInfo();
        item.url = "http://127.0.0.1:1/video/clip.mp4";
        item.title = "clip.mp4";
        item.name = "http://127.0.0.1:1/page.html";
        item.source = "mp4";
        item.mimeType = "video/mp4";
        item.sortDirection = 2;
        item.size = 42;
        item.lastModified = 1024;

        DownloadInfo record = DownloadListDialog.toItemModel(item);

        assertEquals(item.url, record.url);
        assertEquals("clip.mp4", record.fileName);
        // AppUtils.generateKey: the time and a random number before the address
        assertTrue(record.taskKey.endsWith(item.url));
        assertEquals("mp4", record.fileType);
        assertEquals("video/mp4", record.mimeType);
        assertEquals(2, record.urlType);
        assertEquals(item.name, record.headerValue);
        assertEquals(42, record.duration);
        assertEquals(1024, record.totalSize);
    }

    @Test
    public void lockedEntryStandsForItsFolder() {
        FileInfo folderEntry = new FileInfo();
        folderEntry.url = "http://127.0.0.1:1/list.m3u8";
        folderEntry.title = "list";
        FileInfo locked = new FileInfo();
        locked.locked = true;
        locked.url = "http://127.0.0.1:1/part.ts";
        locked.folder = new FileGroup();
        locked.folder.folder = folderEntry;

        assertEquals(folderEntry.url, DownloadListDialog.toItemModel(locked).url);

        locked.folder.folder = null;
        assertNull(DownloadListDialog.toItemModel(locked));
    }
}
