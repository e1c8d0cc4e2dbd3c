/*
 * Insertion adapter for Request that binds the timestamp and value of each entity to the insert
 * statement.
 */
package app.request.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import strings.StringDecoder;

public final class RequestInsertAdapter extends EntityInsertionAdapter<Request> {
 public RequestInsertAdapter(RoomDatabase database) {
  super(database);
 }

 @Override
 public final String createQuery() {
  return StringDecoder.decode("",
    "");
 }

 @Override
 public final void bind(SupportSQLiteStatement statement, Request request) {
  // Slots 1 and 2 take the timestamp and then the value; reordering them would swap the columns in
  // stored rows.
  statement.bindLong(1, request.timestamp);
  statement.bindLong(2, request.value);
 }
}
