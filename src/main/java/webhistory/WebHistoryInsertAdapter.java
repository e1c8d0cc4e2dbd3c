/*
 * Binds a WebHistoryEntry into the insert statement that Room compiles once from the createQuery
 * text.
 */
package webhistory;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.download.center.goodtool.view.db.MarkDb;

import strings.StringDecoder;

/**
 * The insertion adapter provided to each @Insert method.
 */
public final class WebHistoryInsertAdapter extends EntityInsertionAdapter<WebHistoryEntry> {

  public WebHistoryInsertAdapter(MarkDb database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return StringDecoder.decode("eoCJfYiHWLGGgXGlsbi5V6uFh4OCwY2Zxniepammqq2RUl6Yn5eYjpTWos/CksWry6ufmcKNlqbJk6SkmYuhoZaSYpiflqfQdpdkw4uGu3iujHiHgomkqdCcnphddmRUYVtid2JyZKFgoFk=",
        "1268638b4a0cbfe7b734ba64d0525784");
  }

  /**
   * Positions 1 to 5 hold rowId, url, title, recordTime and remark and must match the placeholder
   * order in the statement text. Null strings are bound as SQL NULL because bindString rejects
   * null.
   */
  @Override
  public final void bind(SupportSQLiteStatement stmt, WebHistoryEntry value) {
    stmt.bindLong(1, value.rowId);
    if (value.url == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.url);
    }
    if (value.title == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.title);
    }
    stmt.bindLong(4, value.recordTime);
    if (value.remark == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.remark);
    }
  }
}
