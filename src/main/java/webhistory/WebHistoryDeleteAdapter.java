/*
 * Identifies an entry by rowId alone. bind fills only placeholder 1, so url, title and the other
 * fields never affect which row is removed.
 */
package webhistory;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.download.center.goodtool.view.db.MarkDb;

import strings.StringDecoder;

public final class WebHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<WebHistoryEntry> {

  public WebHistoryDeleteAdapter(MarkDb database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return StringDecoder.decode("", "");
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, WebHistoryEntry value) {
    stmt.bindLong(1, value.rowId);
  }
}
