package tests.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download4.DownloadListDialog;
import app.model4.FileGroup;
import app.model4.FileInfo;
import app.dao.DownloadInfo;

// The record the results dialog hands on for a locked entry is its folder's entry's (the dialog's
// own path is ResultsDialogTest).
@RunWith(RobolectricTestRunner.class)
public class ResultsRecordTest {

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
