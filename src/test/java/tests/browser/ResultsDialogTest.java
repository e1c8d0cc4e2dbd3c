package tests.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tests.downloads.DownloadFilesTest;
import tests.downloads.LoopbackServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.appopen.AdRequestThrottle;
import ad.nativeinterstitial.InterstitialAdLoader;
import ads.model.AdHeader;
import com.download.center.goodtool.ui.square.PlayerPage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.liulishuo.okdownload.OkDownloadProvider;

import app.browse.BrowseFragment;
import app.browse.BrowserViewModel;
import app.browse.ChangeObserver;
import app.browse.ListObserver;
import app.browse.ObserverAdapter;
import app.browse.VisibilityObserver;
import app.consent.MmkvStore;
import app.dao.DownloadInfo;
import app.list2.FileItemHolder;
import app.list2.NestedItemHolder;
import app.main.MainViewModel;
import app.download2.PatternFilter;
import app.model.ItemGroup;
import app.model4.FileInfo;
import app.ui.binding.ButtonAndTextBinding;
import app.ui.binding.CutRoundCheckBinding;
import app.ui.binding.SingleButtonBinding;
import app.ui.dialog.DebugDetailFragment;
import app.ui.dialog.DebugInfoFragment;
import app.ui.dialog.TestDialogFragment;
import app.ui.main.MainFragment;
import data.history.HistoryEntry;
import config.RemoteConfig;
import download.DownloadManager;
import prefs.PrefValue;
import tests.AppSetup;
import ui.input.EditTextDialogFragment;

// Results: the page's found items light the download button, which opens the results dialog
// (TestDialogFragment) with them; the item chosen there and the dialog's download button reach
// download.DownloadManager.startTasks as a DownloadInfo record (through BrowseFragment's tabs relay).
@RunWith(RobolectricTestRunner.class)
public class ResultsDialogTest {

    @Test
    public void chosenFoundItemReachesTheDownloadManager() {
        AppSetup.setUp();
        OkDownloadProvider.context = RuntimeEnvironment.getApplication();
        // the app's storage/media permissions are granted (PermissionList names them by hidden strings: "")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        DownloadManager.Holder.INSTANCE.taskMap.clear(); // one manager per process
        HistoryEntry tab = new HistoryEntry();
        tab.name = "http://127.0.0.1:1/page.html";
        BrowseFragment browse = openPage(tab);
        BrowserViewModel viewModel = (BrowserViewModel) browse.viewModel;

        FileInfo found = new FileInfo();
        found.url = "http://127.0.0.1:1/video/clip.mp4";
        found.title = "clip.mp4";
        found.name = tab.name;
        found.source = "mp4";
        found.mimeType = "video/mp4";
        found.path = "http://127.0.0.1:1/poster.png"; // its picture
        List<FileInfo> results = new ArrayList<>(Arrays.asList(found));
        viewModel.sessionManager.new ResultCallback().onFinished("", results, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browse.binding.animContent.svgaView.isActivated());

        // the dialog's ad units (hidden names: "") were just asked for, so AdRequestThrottle holds the
        // dialog's ad requests back: a failed request's count would go under the hidden pref key "", where
        // the analytics read their user id as a String (a ClassCastException on the next event)
        AdRequestThrottle.recordRequest("", false);
        RecyclerView list = openResults(browse);
        TestDialogFragment dialog = browse.shareHelper;
        View listRoot = dialog.listManager.binding.getRoot();
        assertEquals(1, dialog.listManager.adapter.getItemCount());
        // its icon renames it (the dialog starts from its title), and the record takes the new name
        ((FileItemHolder) list.findViewHolderForAdapterPosition(0)).binding.imgIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((EditTextDialogFragment) browse.getChildFragmentManager().findFragmentByTag("")).listener.matches("renamed.mp4"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // choose the item
        assertTrue(found.selected);

        MmkvStore.put("", "user"); // the hidden pref key "" holds no count yet
        // the dialog's frequency rule (under hidden keys) held its interstitial back, as TestDialogFragment's catch
        // marks its ToggleConfig: the download tap then leaves an interstitial cached for it unshown
        dialog.loader.active = true;
        RemoteConfig.INSTANCE.headers.put("", new AdHeader(60, 0, false));
        InterstitialAdLoader cached = new InterstitialAdLoader();
        adload.AdManager.INSTANCE.enqueue("", cached);
        listRoot.findViewById(com.tradplus.ads.ironsource.R.id.ll_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the download counts a use of the dialog in its ad frequency state (AdFrequencyState.recordShown, as the
        // player counts its opens), under its hidden count key
        assertNotEquals(-1, MmkvStore.get(-1, ""));
        // the chosen records wait in BrowserViewModel.tabs; the page's relay to the download manager
        // (ChangeObserver kind 1) is registered by its first resume's setupViews, which the TabDatabase stop
        // above cuts off, so the test hands the value to that relay
        ItemGroup batch = viewModel.tabs.getValue();
        assertEquals(1, batch.items.size());
        new ChangeObserver(1, browse).onChanged(batch);
        shadowOf(Looper.getMainLooper()).idle();

        List<DownloadInfo> queued = new ArrayList<>(DownloadManager.Holder.INSTANCE.taskMap.values());
        assertEquals(1, queued.size());
        assertEquals(found.url, queued.get(0).url);
        assertEquals("renamed.mp4", queued.get(0).fileName);
        assertEquals("renamed.mp4", queued.get(0).title); // the name the downloading and files pages show
        assertEquals(found.path, queued.get(0).thumbnailPath); // the picture the downloading card shows
        assertEquals(tab.name, queued.get(0).headerValue);
        assertFalse(dialog.isAdded());
        assertSame(cached, adload.AdManager.INSTANCE.dequeue("", true));
        RemoteConfig.INSTANCE.headers.remove("");
    }

    // Several files found on one page (BaseParser.wrapWithSummary, as the parsers hand them on) show as one group row
    // (NestedItemHolder) listing their qualities; the last is chosen and its picture loads into the row's thumbnail.
    // A tap on the row ticks it, and the download button hands on the record of the quality chosen.
    @Test
    public void severalFoundFilesShowAsOneGroupWhoseChosenQualityDownloads() throws Exception {
        AppSetup.setUp();
        OkDownloadProvider.context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // as above
        DownloadManager.Holder.INSTANCE.taskMap.clear();
        HistoryEntry tab = new HistoryEntry();
        tab.name = "http://127.0.0.1:1/page.html";
        BrowseFragment browse = openPage(tab);
        LoopbackServer server = new LoopbackServer();
        server.files.put("/poster.png", LoopbackServer.png());
        List<FileInfo> files = new ArrayList<>();
        for (String quality : new String[]{"360p", "720p"}) {
            FileInfo found = new FileInfo();
            found.url = "http://127.0.0.1:1/video/" + quality + ".mp4";
            found.title = quality + ".mp4";
            found.thumbnail = quality;
            found.path = server.url("/poster.png");
            files.add(found);
        }
        List<FileInfo> rows = app.video.parser.BaseParser.wrapWithSummary(tab.name, files);
        BrowserViewModel viewModel = (BrowserViewModel) browse.viewModel;
        viewModel.sessionManager.new ResultCallback().onFinished("", rows, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        AdRequestThrottle.recordRequest("", false); // as above
        RecyclerView list = openResults(browse);
        CutRoundCheckBinding group = (CutRoundCheckBinding) ((NestedItemHolder) list.findViewHolderForAdapterPosition(0)).binding;
        BookmarksTest.layOut(group.rvList);
        assertEquals(2, group.rvList.getChildCount());
        assertEquals("720p.mp4", group.txtTitle.getText().toString());
        try {
            DownloadFilesTest.waitFor(() -> group.pCutround.getDrawable() instanceof BitmapDrawable);
        } finally {
            server.close();
        }
        // centre-cropped to the thumbnail's size
        assertEquals(group.pCutround.getWidth(), ((BitmapDrawable) group.pCutround.getDrawable()).getBitmap().getWidth());

        group.rvList.getChildAt(0).performClick(); // choose 360p
        assertEquals("360p.mp4", group.txtTitle.getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(rows.get(0).selected);
        browse.shareHelper.listManager.binding.getRoot().findViewById(com.tradplus.ads.ironsource.R.id.ll_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        new ChangeObserver(1, browse).onChanged(viewModel.tabs.getValue()); // the page's relay, as above
        shadowOf(Looper.getMainLooper()).idle();
        List<DownloadInfo> queued = new ArrayList<>(DownloadManager.Holder.INSTANCE.taskMap.values());
        assertEquals(1, queued.size());
        assertEquals(files.get(0).url, queued.get(0).url);
    }

    // A found file already downloaded (its record among the finished files MainViewModel's DAO query hands the page)
    // plays on a tap (ItemGroup(1): the player page starts); one still downloading opens the downloading page.
    @Test
    public void aTapOnAFoundFilePlaysItOnceDownloadedOrOpensTheDownloadingPage() {
        AppSetup.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // as above
        HistoryEntry tab = new HistoryEntry();
        tab.name = "http://127.0.0.1:1/page.html";
        BrowseFragment browse = openPage(tab);
        BrowserViewModel viewModel = (BrowserViewModel) browse.viewModel;
        List<FileInfo> results = new ArrayList<>();
        List<DownloadInfo> records = new ArrayList<>();
        for (String name : new String[]{"done.mp4", "going.mp4"}) {
            FileInfo found = new FileInfo();
            found.url = "http://127.0.0.1:1/video/" + name;
            found.title = name;
            found.name = tab.name;
            results.add(found);
            DownloadInfo record = new DownloadInfo();
            record.path = new File(DownloadManager.getDir(found.sortDirection), name).getAbsolutePath();
            record.totalSize = 3L << 20;
            record.downloadTime = 1700000000000L;
            records.add(record);
        }
        // MainViewModel's finished and unfinished files, through the relays setupViews registers (cut off, as above)
        new ObserverAdapter(1, browse).onChanged(records.subList(0, 1));
        new VisibilityObserver(0, browse).onChanged(records.subList(1, 2));
        viewModel.sessionManager.new ResultCallback().onFinished("", results, true, null);
        shadowOf(Looper.getMainLooper()).idle();
        AdRequestThrottle.recordRequest("", false); // as above
        for (int row = 0; row < 2; row++) {
            RecyclerView list = openResults(browse);
            // the row's size is the record's (resolveTaskState copies it into the found file's size)
            assertTrue(((FileItemHolder) list.findViewHolderForAdapterPosition(row)).binding.txtDescription.getText().toString().startsWith("3.15 MB"));
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(browse.shareHelper.isAdded());
        }
        ItemGroup play = viewModel.tabs.getValue();
        assertEquals(1, play.position);
        new ChangeObserver(1, browse).onChanged(play); // the page's relay, as above
        Intent started = shadowOf(browse.requireActivity()).getNextStartedActivity();
        assertEquals(PlayerPage.class.getName(), started.getComponent().getClassName());
        assertEquals(2131363124, (int) ((MainViewModel) browse.parentViewModel).currentPage.getValue());
    }

    // Nothing to download: the unlit download button opens the nothing-found dialog (DebugInfoFragment); on a page
    // whose address a remote config pattern blocks (PatternFilter, loaded as StartupTask loads it; its key is the
    // hidden "") the page's start marks it and the button opens the blocked-site dialog (DebugDetailFragment).
    @Test
    public void theUnlitDownloadButtonSaysNothingWasFoundOrTheSiteIsBlocked() {
        AppSetup.setUp();
        HistoryEntry tab = new HistoryEntry();
        String page = "http://127.0.0.1:1/blocked.html";
        tab.name = page;
        BrowseFragment browse = openPage(tab);
        View downloadButton = browse.binding.animContent.svgaView;
        assertFalse(downloadButton.isActivated());
        downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DebugInfoFragment nothing = (DebugInfoFragment) browse.getChildFragmentManager().findFragmentByTag("");
        ButtonAndTextBinding binding = (ButtonAndTextBinding) nothing.binding;
        assertEquals("Video Downloader found no video on this page", binding.titleText.getText().toString());
        binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(nothing.isAdded());

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("", (Object) "[\"blocked\"]"));
        PatternFilter.InstanceHolder.INSTANCE.loadPatterns();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("", (Object) ""));
        new ListObserver(0, browse).onChanged(page); // the address opens in the page (see BrowsePageTest)
        new PrefValue<>("", "").set(""); // the page's ad load left a number under the hidden key (see BrowsePageTest)
        WebView web = browse.previewController.session.creator.webView;
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        downloadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DebugDetailFragment blocked = (DebugDetailFragment) browse.getChildFragmentManager().findFragmentByTag("");
        ((SingleButtonBinding) blocked.binding).btnButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(blocked.isAdded());
    }

    // The page's download button opens the results dialog: its list of found files, laid out
    private static RecyclerView openResults(BrowseFragment browse) {
        browse.binding.animContent.svgaView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = browse.shareHelper.listManager.binding.getRoot().findViewById(2131363024);
        BookmarksTest.layOut(list);
        return list;
    }

    // The tab's page: the first resume stops at TabDatabase's hidden name (see BrowseScreenTest; a
    // NoClassDefFoundError once another test in this process has met it)
    private static BrowseFragment openPage(HistoryEntry tab) {
        tab.rowId = 1;
        MainFragment main = BrowseScreenTest.openHome(tab);
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idle());
        return (BrowseFragment) main.getChildFragmentManager().getFragments().get(0);
    }
}
