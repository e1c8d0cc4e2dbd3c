/*
 * Binds a WebHistoryEntry into the update statement that Room runs for each entity passed to
 * handle.
 */
package webhistory;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.download.center.goodtool.view.db.MarkDb;

import strings.StringDecoder;

public final class WebHistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<WebHistoryEntry> {

  public WebHistoryUpdateAdapter(MarkDb database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return StringDecoder.decode("hoJ6eYp4WLGGgXGlsbi5V8KOmJaqyqmo06KuklWKfYhRkp+cllN1gnONkNjU0sVXn1dyYMLVn6jQlZVScld3YJGkm5ulpZy2nc6Vw4KjhXaOl5yX0c94apiQVW9VdliLeXeIfVaTocaUgW2DoQ==",
        "1268638b4a0cbfe7b734ba64d0525784");
  }

  /**
   * Positions 1 to 5 carry the row's new values, with nulls bound as SQL NULL. rowId is bound
   * again at 6, the last placeholder, so the statement text must hold exactly six placeholders in
   * this order.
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
    stmt.bindLong(6, value.rowId);
  }
}
