/*
 * Callable that runs the recent-request query and maps each cursor row to a Request with its
 * timestamp and value. It frees both the cursor and the pooled statement when done.
 */
package app.request.store;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import strings.StringDecoder;

public final class RequestQueryTask implements Callable<List<Request>> {
 public final RequestDaoImpl owner;
 public final RoomSQLiteQuery statement;

 public RequestQueryTask(RequestDaoImpl owner, RoomSQLiteQuery statement) {
  this.owner = owner;
  this.statement = statement;
 }

 @Override
 public final List<Request> call() throws Exception {
  Cursor cursor = DBUtil.query(owner.database, statement, false, null);
  try {
   // getColumnIndexOrThrow fails fast if the result lacks either column, instead of reading a
   // wrong index.
   int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
   int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, StringDecoder.decode("", ""));
   // Presized to the row count, so an empty result gives an empty list rather than null.
   List<Request> result = new ArrayList<>(cursor.getCount());
   while (cursor.moveToNext()) {
    Request request = new Request();
    request.timestamp = cursor.getLong(timestampIndex);
    request.value = cursor.getLong(valueIndex);
    result.add(request);
   }
   return result;
  } finally {
   // The cursor is closed and the pooled statement released whether mapping succeeds or throws, so
   // the statement must not be used after this call.
   cursor.close();
   statement.release();
  }
 }
}
