package tests.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;

import app.browse.BrowseFragment;
import app.browse.BrowserViewModel;
import app.browse.ListObserver;
import app.consent.BackgroundExecutor;
import app.handler.ResultHandler;
import app.model4.FileInfo;
import app.confirm.ConfirmDialog;
import app.ui.binding.DualButtonBinding;
import app.ui.binding.ImageRecyclerBinding;
import app.ui.history.FunctionObserver;
import app.ui.history.HistoryUpdateHandler;
import app.ui.history.HistoryViewModel;
import app.ui.history.InsertHistoryContinuation;
import app.ui.history.ObserverAdapter;
import app.ui.history.TodaySplitter;
import app.ui.main.MainFragment;
import app.video.parser.RemoteParser;
import com.download.center.goodtool.ui.square.LogActivity;
import com.download.center.goodtool.ui.square.MarkActivity;
import data.history.HistoryEntry;
import kotlin.Unit;
import parser.JsBridge;
import prefs.PrefValue;
import tests.AppSetup;
import webhistory.WebHistoryEntry;

// Browse past the tab's first resume (see BrowseScreenTest): that stop leaves the address field's LiveData
// (inputText) stuck in its dispatch, so each address it takes is handed to its observer (ListObserver kind 0)
// as its dispatch would; the tab's own address is handed as it is (the stop blanks the tab's name, which
// publishTabUrl's post reads later).
@RunWith(RobolectricTestRunner.class)
public class BrowsePageTest {

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    private AppCompatActivity host;

    // Waits for what the app's background executor runs (publishTabUrl and submitInput post the address
    // from there), then runs what they posted
    private static void settle() {
        ThreadPoolExecutor pool = BackgroundExecutor.SingletonHolder.INSTANCE.executor;
        for (int i = 0; i < 100 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
            LockSupport.parkNanos(10_000_000);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BrowseFragment openTab() {
        AppSetup.setUp();
        HistoryEntry tab = new HistoryEntry();
        tab.rowId = 1;
        tab.name = "http://127.0.0.1:1/a.html";
        MainFragment main = BrowseScreenTest.openHome(tab);
        host = (AppCompatActivity) main.requireActivity();
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idle());
        BrowseFragment browse = (BrowseFragment) main.getChildFragmentManager().getFragments().get(0);
        settle();
        new ListObserver(0, browse).onChanged("http://127.0.0.1:1/a.html");
        // the page's first ad load stores its error count under the hidden pref key "", where the analytics
        // read their user id as a String: put back as one (else the next event throws ClassCastException)
        new PrefValue<>("", "").set("");
        return browse;
    }

    @Test
    public void typedAddressOpensAndBackAndForwardStepThroughThePages() {
        BrowseFragment browse = openTab();
        BrowserViewModel viewModel = (BrowserViewModel) browse.viewModel;
        WebView web = browse.previewController.session.creator.webView;
        assertEquals("http://127.0.0.1:1/a.html", web.getUrl());
        // Robolectric's WebView keeps no history of its own: each page it loads is recorded by the test
        shadowOf(web).pushEntryToHistory(web.getUrl());

        browse.binding.searchContent.queryInput.setText("http://127.0.0.1:1/b.html");
        browse.binding.searchContent.queryInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        settle();
        new ListObserver(0, browse).onChanged(viewModel.inputText.getValue());
        assertEquals("http://127.0.0.1:1/b.html", web.getUrl());
        shadowOf(web).pushEntryToHistory(web.getUrl());

        browse.binding.searchContent.backButton.performClick();
        assertEquals("http://127.0.0.1:1/a.html", web.getUrl());
        assertEquals("http://127.0.0.1:1/a.html", browse.binding.searchContent.queryInput.getText().toString());
        assertEquals("http://127.0.0.1:1/a.html", viewModel.pendingUrl);
        assertTrue(browse.binding.searchContent.clearButton.isEnabled());

        browse.binding.searchContent.clearButton.performClick();
        assertEquals("http://127.0.0.1:1/b.html", web.getUrl());
        assertEquals("http://127.0.0.1:1/b.html", viewModel.pendingUrl);
        assertFalse(browse.binding.searchContent.clearButton.isEnabled());

        // a link the page follows matches the rewrite (its pattern is hidden: ""): the client loads the
        // rewritten address itself and takes the navigation, so the view does not go on to the original
        assertTrue(browse.previewController.config.builder.webViewClient.shouldOverrideUrlLoading(web, "http://127.0.0.1:1/c.html"));
        assertEquals("http://127.0.0.1:1/c.html", web.getUrl());
    }

    @Test
    public void moreMenuOpensHistoryAndBookmarksAndStopsAtTheDatabases() {
        BrowseFragment browse = openTab();
        // the menu offers the page's items while the address field holds an address (the page load puts it
        // there, unless an earlier test left the field's dispatch stopped)
        ((BrowserViewModel) browse.viewModel).inputText.setValue("http://127.0.0.1:1/a.html");
        assertEquals("New tab", menuItem(browse, 0).getText().toString());
        assertThrows(LinkageError.class, menuItem(browse, 0)::performClick); // TabDatabase's hidden name

        menuItem(browse, 1).performClick();
        assertEquals(LogActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        menuItem(browse, 2).performClick();
        assertEquals(MarkActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        assertEquals("Add bookmark", menuItem(browse, 3).getText().toString());
        assertThrows(LinkageError.class, menuItem(browse, 3)::performClick); // MarkDb's hidden name

        // copy link: the Application looks the clipboard service up by a hidden name, so none is kept
        assertEquals("Copy link", menuItem(browse, 4).getText().toString());
        menuItem(browse, 4).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNull(clipboard.getPrimaryClip());
    }

    // History: the web client's record of a visit stops at TabDatabase's hidden name (onSearchSubmitted ->
    // setTabUrl) before its insert, which would stop at MarkDb's. The menu's entry opens LogActivity, which binds
    // its list and then reads the visits through MarkDb. Past that stop the test hands the visits that MarkDb's
    // DAO would give to the relay setupViews builds: they show under today and earlier.
    @Test
    public void historyOpensFromTheMenuAndListsTheVisits() {
        BrowseFragment browse = openTab();
        WebView web = browse.previewController.session.creator.webView;
        LinkageError tabStop = assertThrows(LinkageError.class, () -> browse.previewController.config.builder.webViewClient
                .doUpdateVisitedHistory(web, "http://127.0.0.1:1/b.html", false));
        assertTrue(tabStop.getMessage().contains("TabDatabase$InstanceHolder"));
        assertThrows(LinkageError.class, () -> new InsertHistoryContinuation(browse.previewController.service,
                "http://127.0.0.1:1/a.html", "", null).invokeSuspend(Unit.INSTANCE));
        ((BrowserViewModel) browse.viewModel).inputText.setValue("http://127.0.0.1:1/a.html");
        menuItem(browse, 1).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class, intent);
        assertThrows(LinkageError.class, controller::create);
        LogActivity history = controller.get();
        controller.start().resume().visible();

        long now = ShadowSystem.currentTimeMillis();
        WebHistoryEntry today = new WebHistoryEntry(1, "http://127.0.0.1:1/a.html", "A", now, null);
        WebHistoryEntry lastWeek = new WebHistoryEntry(2, "http://127.0.0.1:1/b.html", "", now - 7L * 24 * 3600 * 1000, null);
        MediatorLiveData<HistoryViewModel.HistoryGroups> groups = new MediatorLiveData<>();
        new FunctionObserver(new TodaySplitter(groups)).onChanged(Arrays.asList(lastWeek, today));
        new ObserverAdapter(new HistoryUpdateHandler(history)).onChanged(groups.getValue());
        RecyclerView list = ((ImageRecyclerBinding) history.binding).rvList;
        BookmarksTest.layOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(2131363332);
            rows.add((header != null ? header : (TextView) list.getChildAt(i).findViewById(2131363308)).getText().toString());
        }
        assertEquals(Arrays.asList("Today", "A", "Earlier", "http://127.0.0.1:1/b.html"), rows);

        // a row opens its visit in a new tab (TabDatabase.addTab, whose hidden name stops it); its trailing icon
        // opens the row's menu
        View row = list.getChildAt(1);
        List<Throwable> stopped = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> stopped.add(e));
        row.performClick();
        Thread.currentThread().setUncaughtExceptionHandler(previous);
        assertTrue(stopped.get(0).getMessage().contains("TabDatabase$InstanceHolder"));
        row.findViewById(2131362625).performClick();
        RecyclerView rowMenu = BookmarksTest.menuRows();
        assertEquals("Open", ((TextView) rowMenu.getChildAt(0)).getText().toString());

        ((ImageRecyclerBinding) history.binding).imgRight.performClick(); // clear asks first
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog clear = (ConfirmDialog) history.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("Delete all history?", ((DualButtonBinding) clear.binding).titleText.getText().toString());
    }

    @Test
    public void pageHtmlGoesToTheParserOfItsSite() throws IOException {
        BrowseFragment browse = openTab();
        // the page script hands the page's HTML to the bridge that the page's web view holds (its name is hidden: "")
        JsBridge bridge = (JsBridge) browse.previewController.config.builder.jsInterfaces.get("");
        ResultHandler results = ((BrowserViewModel) browse.viewModel).sessionManager.reporter.cacheHandler;
        File file = temporaryFolder.newFile("page.html");
        Files.write(file.toPath(), "<html><body><video src=\"v.mp4\"></video></body></html>".getBytes(StandardCharsets.UTF_8));
        String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        results.items.add(new FileInfo()); // what the last page found

        // the site type is the one whose domain is the host's last two labels: every domain is hidden (""),
        // so a page at 127.0.0.1 has none, and no parser takes it
        bridge.getHtml(html, "http://127.0.0.1:1/page.html", "");
        assertEquals(1, results.items.size());
        // a local file's page has no host, so its key is "": the first type (LINK) takes it, and its parser
        // starts on a new page (LinkParser's selector is hidden too, which jsoup refuses: it finds nothing)
        bridge.getHtml(html, file.toURI().toString(), "");
        assertTrue(results.items.isEmpty());
    }

    // A remote page whose parse failed (nothing found on it) is not kept as the last one parsed, so it is tried again
    @Test
    public void aRemotePageWhoseParseFailedIsTriedAgain() {
        RemoteParser parser = new RemoteParser();
        parser.parseHtmlCore("<html><body></body></html>", "http://127.0.0.1:1/v.html", "", null);
        assertEquals("", parser.lastUrl);
    }

    // The "more" button of the search bar opens the options menu; its item at index
    private static TextView menuItem(BrowseFragment browse, int index) {
        browse.binding.searchContent.hintIcon.performClick();
        return (TextView) BookmarksTest.menuRows().getChildAt(index);
    }
}
