/*
 * Runs deferred work on two captured objects, with the branch picked by mode. Mode 18 hides
 * contentFrame and footerLayout, shows listRecycler, fills the fragment's adapter with a TreeMap
 * and shows headerLayout only when the map is empty. Mode 19 deletes each DownloadInfo in a list
 * through the download DAO. Mode 20 updates a HistoryEntry through the tab DAO. Any other mode
 * does nothing, and the objects are cast without checks, so a mismatched pairing fails with
 * ClassCastException at run time.
 */
package androidx.profileinstaller;

import app.dao.DownloadInfo;
import app.download.FragmentTask;
import app.download.TrackSelectionFragment;
import app.ui.binding.ButtonRecyclerBinding;

import com.download.center.goodtool.view.db.DownloadFileDb;
import com.download.center.goodtool.view.db.TabDatabase;

import data.history.HistoryEntry;

import java.util.List;
import java.util.TreeMap;

import tasks.VideoScanner;

// Runs one of several deferred actions, selected by mode, on the two captured objects. The served libraries' and the
// SDKs' own cases (0-17 and 21-29: ProfileInstaller, Room, ExoPlayer, the AppLovin SDK and its shaded player, Facebook,
// Firebase transport, Play tasks, IronSource) are built by their own code, so only the app's cases are here.
public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(); values outside 18-20 match no case and leave run() with no
     * effect.
     */
    public final int mode;
    public final Object second;
    public final Object first;

    /**
     * Argument order matters: obj becomes first and obj2 becomes second, and run() casts each to a
     * different type per mode.
     */
    public ActionRunnable(int index, Object obj, Object obj2) {
        this.mode = index;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 18:
                VideoScanner videoScanner = (VideoScanner) this.first;
                TreeMap map = (TreeMap) this.second;
                // Calling getClass() throws NullPointerException at once if first is null.
                videoScanner.getClass();
                // first must be a FragmentTask as well as a VideoScanner, or this cast throws.
                FragmentTask fragmentTask = (FragmentTask) videoScanner;
                int i = TrackSelectionFragment.DEFAULT_VALUE;
                ButtonRecyclerBinding buttonRecyclerBinding = (ButtonRecyclerBinding) fragmentTask.fragment.binding;
                ((ButtonRecyclerBinding) buttonRecyclerBinding).contentFrame.setVisibility(8);
                ((ButtonRecyclerBinding) fragmentTask.fragment.binding).footerLayout.setVisibility(8);
                ((ButtonRecyclerBinding) fragmentTask.fragment.binding).listRecycler.setVisibility(0);
                fragmentTask.fragment.adapter.setGroups(map);
                // Visibility 0 shows headerLayout and 8 hides it, so an empty map gives an empty
                // list with the header shown.
                if (map.isEmpty()) {
                    ((ButtonRecyclerBinding) fragmentTask.fragment.binding).headerLayout.setVisibility(0);
                    return;
                } else {
                    ((ButtonRecyclerBinding) fragmentTask.fragment.binding).headerLayout.setVisibility(8);
                    return;
                }

            case 19:
                DownloadFileDb downloadFileDb = (DownloadFileDb) this.first;
                List<DownloadInfo> list = (List<DownloadInfo>) this.second;
                String str = DownloadFileDb.dbPath;
                downloadFileDb.getClass();
                // Deletes entries one at a time; an empty list deletes nothing.
                for (DownloadInfo downloadInfo : list) {
                    downloadFileDb.downloadDao().deleteFile(downloadInfo);
                }
                return;

            case 20:
                TabDatabase tabDatabase = (TabDatabase) this.first;
                HistoryEntry historyEntry = (HistoryEntry) this.second;
                int i2 = TabDatabase.ZERO;
                tabDatabase.getTabDao().update(historyEntry);
                return;

        }
    }
}
