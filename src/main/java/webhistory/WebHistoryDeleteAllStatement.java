/*
 * Shared statement that deleteAll acquires, runs and releases. Room compiles the createQuery text
 * once and reuses it between acquire and release.
 */
package webhistory;

import androidx.room.SharedSQLiteStatement;

import com.download.center.goodtool.view.db.MarkDb;

import strings.StringDecoder;

public final class WebHistoryDeleteAllStatement extends SharedSQLiteStatement {
  @Override
  public final String createQuery() {
    StringDecoder.decode("", "");
    return StringDecoder.decode("", "");
  }

  public WebHistoryDeleteAllStatement(MarkDb database) {
    super(database);
  }
}
