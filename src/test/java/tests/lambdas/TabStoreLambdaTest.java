/*
 * Drives the tab-storing runnables against a TabDatabase whose DAO is a dynamic proxy over an
 * in-memory list, so no SQLite database is opened. The proxy answers count, insert and update from
 * the list, and any other DAO call throws, which would fail the test. One test fills the store to
 * ten tabs and checks that an eleventh is refused through the callback; the other stores one tab,
 * overwrites it through two different runnables, and checks that a single row remains.
 */
package tests.lambdas;

import static org.junit.Assert.assertEquals;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.download.center.goodtool.view.db.TabDatabase;

import data.history.HistoryDao;
import data.history.HistoryEntry;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

// The merged lambdas that store the browser's tabs: room.b_2 case 8 adds one (TabDatabase.addTab), ActionRunnable
// case 20 and work.impl.i store an edited one (the tab manager and the browse page). The tab table's SQL is hidden,
// so Room cannot make it here: the tabs sit in a list behind the DAO the lambdas call.
public class TabStoreLambdaTest {
    private final List<HistoryEntry> rows = new ArrayList<>();
    /**
     * Callback outcomes are kept in call order, so an answer's index matches the run that produced
     * it.
     */
    private final List<String> answers = new ArrayList<>();
    private final TabDatabase.TabCallback callback = new TabDatabase.TabCallback() {
        public void onSuccess() { answers.add("stored"); }
        public void onError() { answers.add("full"); }
    };
    private final TabDatabase db = new TabDatabase() {
        final HistoryDao dao = (HistoryDao) Proxy.newProxyInstance(HistoryDao.class.getClassLoader(),
                new Class[] {HistoryDao.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "count": return rows.size();
                        case "insert": rows.add((HistoryEntry) args[0]); return null;
                        // Replaces the stored row that equals the argument; each edit passes a new
                        // object with the same row id, so those objects have to compare equal to
                        // the stored one. If none matched, indexOf would give -1 and set would
                        // throw.
                        case "update": rows.set(rows.indexOf(args[0]), (HistoryEntry) args[0]); return null;
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });

        @Override
        public HistoryDao getTabDao() { return dao; }

        @Override
        protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) { throw new UnsupportedOperationException(); }

        @Override
        protected InvalidationTracker createInvalidationTracker() { return new InvalidationTracker(this); }

        @Override
        public void clearAllTables() { rows.clear(); }
    };

    private static HistoryEntry tab(long id, String name) {
        HistoryEntry entry = new HistoryEntry();
        entry.rowId = id;
        entry.name = name;
        return entry;
    }

    @Test
    public void tabsAreStoredUpToTen() {
        // Runs 1 to 10 each add one tab, and by the assertions below each one reports success.
        for (int i = 1; i <= 10; i++) {
            new androidx.room.b_2(db, callback, tab(i, "tab" + i), 8).run();
        }
        // The eleventh add sees ten rows through count and is refused, so the rows stay at 10 and
        // the answer at index 10 is the error.
        new androidx.room.b_2(db, callback, tab(11, "one more"), 8).run();

        assertEquals(10, rows.size());
        assertEquals(10, answers.stream().filter("stored"::equals).count());
        assertEquals("full", answers.get(10));
    }

    @Test
    public void anEditedTabIsStoredAgain() {
        // A null callback is accepted here; the tab takes row id 1, the same id the later edits
        // use.
        new androidx.room.b_2(db, null, tab(1, "home"), 8).run();

        new androidx.profileinstaller.ActionRunnable(20, db, tab(1, "https://example.org/")).run();
        assertEquals("https://example.org/", rows.get(0).name);

        new androidx.work.impl.i(20, db, tab(1, "https://example.org/video")).run();
        assertEquals("https://example.org/video", rows.get(0).name);
        // Both edits went through update, so the list still holds one row, carrying the last name.
        assertEquals(1, rows.size());
    }
}
