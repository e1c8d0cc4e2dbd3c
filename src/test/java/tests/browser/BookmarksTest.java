package tests.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.adapter.ItemViewHolder;
import app.clipboard.ClipboardHelper;
import app.list.ItemListAdapter;
import app.ui.binding.LoginFormBinding;
import app.ui.tab.UpdateObserver;
import app.ui3.DebugInputDialog;
import app.confirm.ConfirmDialog;
import app.ui.binding.DualButtonBinding;
import choice.ChoiceItem;
import com.download.center.goodtool.ui.square.MarkActivity;
import tests.AppSetup;

// Bookmarks: MarkActivity binds its list and then reads MarkDb, whose database name is a hidden string:
// Room refuses it (a NoClassDefFoundError once another test in this process has met it). From there on
// the test hands the list that MarkDb's DAO would give to the activity's observer; a row's menu edits it
// through the two-field dialog, whose save stops at MarkDb again, and a row's tap opens it in a new tab
// through TabDatabase, which stops the same way; Share and Copy link hand on its address.
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Test
    public void listsEditsAndOpensABookmarkUpToTheDatabases() {
        AppSetup.setUp();
        ActivityController<MarkActivity> controller = Robolectric.buildActivity(MarkActivity.class);
        assertThrows(LinkageError.class, controller::create);
        MarkActivity marks = controller.get();
        RecyclerView list = marks.binding.recyclerView;
        assertSame(marks.adapter, list.getAdapter());
        controller.start().resume().visible();

        ChoiceItem mark = new ChoiceItem();
        mark.title = "Page";
        mark.url = "http://127.0.0.1:1/page.html";
        new UpdateObserver(marks, 0).onChanged(Arrays.asList(mark));
        layOut(list);
        ItemViewHolder row = (ItemViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Page", row.binding.titleText.getText().toString());

        row.binding.trailIcon.performClick();
        RecyclerView items = menuRows();
        assertEquals(Arrays.asList("Open", "Edit", "Share", "Copy link", "Delete"), texts(items));

        items.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DebugInputDialog edit = (DebugInputDialog) marks.getSupportFragmentManager().getFragments().get(0);
        LoginFormBinding form = (LoginFormBinding) edit.binding;
        assertEquals("Page", form.phoneInput.getText().toString());
        assertEquals(mark.url, form.codeInput.getText().toString());
        form.phoneInput.setText("Renamed");
        form.codeInput.setText("http://127.0.0.1:2/");
        assertThrows(LinkageError.class, form.secondaryButton::performClick);
        assertEquals("Renamed", mark.title);
        assertEquals("http://127.0.0.1:2/", mark.url);

        assertThrows(LinkageError.class, row.itemView::performClick);

        // Share and Copy link hand on its address (the clipboard is given as past its hidden service name)
        row.binding.trailIcon.performClick();
        menuRows().getChildAt(2).performClick();
        assertEquals(mark.url, shadowOf(marks).getNextStartedActivity().getStringExtra(""));
        ClipboardManager clipboard = (ClipboardManager) marks.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardHelper.ClipboardHolder.instance.clipboard = clipboard;
        row.binding.trailIcon.performClick();
        menuRows().getChildAt(3).performClick();
        ClipboardHelper.ClipboardHolder.instance.clipboard = null;
        assertEquals(mark.url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Delete asks first; the confirmed delete stops at MarkDb too
        row.binding.trailIcon.performClick();
        items = menuRows();
        items.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialog delete = (ConfirmDialog) marks.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("The bookmark is removed.", ((DualButtonBinding) delete.binding).subtitleText.getText().toString());
        assertThrows(LinkageError.class, ((DualButtonBinding) delete.binding).rightButton::performClick);
    }

    // A tap on a row that is being removed (its removal not laid out yet) is dropped, not looked up at no position
    @Test
    public void aTapOnARowBeingRemovedIsDropped() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        ItemListAdapter adapter = new ItemListAdapter();
        List<ChoiceItem> tapped = new ArrayList<>();
        adapter.indexMap = (position, item, action) -> tapped.add(item);
        ChoiceItem mark = new ChoiceItem();
        mark.title = "Page";
        mark.url = "http://127.0.0.1:1/page.html";
        adapter.items.add(mark);
        list.setAdapter(adapter);
        layOut(list);
        ItemViewHolder row = (ItemViewHolder) list.findViewHolderForAdapterPosition(0);

        adapter.items.remove(0);
        adapter.notifyItemRemoved(0);
        row.binding.trailIcon.performClick();
        row.itemView.performClick();
        assertEquals(0, tapped.size());
    }

    // Scrolled through a long list, each row shows its own bookmark (the rows are told apart by their ids)
    @Test
    public void scrolledRowsShowTheirOwnBookmarks() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        ItemListAdapter adapter = new ItemListAdapter();
        for (int i = 0; i < 40; i++) {
            ChoiceItem mark = new ChoiceItem();
            mark.title = "Page " + i;
            mark.url = "http://127.0.0.1:1/" + i + ".html";
            adapter.items.add(mark);
        }
        list.setAdapter(adapter);
        layOut(list);
        for (int step = 0; step < 6; step++) {
            list.scrollBy(0, 300);
            for (int i = 0; i < list.getChildCount(); i++) {
                ItemViewHolder row = (ItemViewHolder) list.getChildViewHolder(list.getChildAt(i));
                assertEquals(adapter.items.get(row.getLayoutPosition()).title, row.binding.titleText.getText().toString());
            }
        }
    }

    // Lays the list out as a 480 x 800 frame would, so that it makes its rows (the other tests' lists too).
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    // The rows of the menu that popped up last, laid out (the other tests' menus too).
    public static RecyclerView menuRows() {
        RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        layOut(rows);
        return rows;
    }

    // The texts its rows show.
    public static List<String> texts(RecyclerView rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
