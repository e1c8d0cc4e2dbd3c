/*
 * Implements the DAO by passing each operation to Room's coroutine runner as a Callable. Inserts
 * and deletes run as write tasks that hold this object as their owner. findRecent builds a query
 * with two parameters and runs it as a read with a cancellation signal. The adapters are created
 * once here and reached by the tasks through the owner.
 */
package app.request.store;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import strings.StringDecoder;

public final class RequestDaoImpl implements RequestDao {
 public final RoomDatabase database;
 public final RequestInsertAdapter insertAdapter;
 public final RequestDeleteAdapter deleteAdapter;

 public RequestDaoImpl(RoomDatabase database) {
  this.database = database;
  insertAdapter = new RequestInsertAdapter(database);
  deleteAdapter = new RequestDeleteAdapter(database);
 }

 @Override
 public final Object insert(Request request, Continuation continuation) {
  // The true flag asks Room to run the task in a transaction; the task also opens its own, which
  // Room nests.
  return CoroutinesRoom.execute(database, true, new RequestInsertTask(this, request), continuation);
 }

 @Override
 public final Object findRecent(long current, long diff, Continuation continuation) {
  StringDecoder.decode("",
    "");
  String sql = StringDecoder.decode("",
    "");
  // Takes a pooled query with two bind slots, filled in order with current and then diff;
  // RequestQueryTask releases it after reading.
  RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
  statement.bindLong(1, current);
  statement.bindLong(2, diff);
  CancellationSignal signal = DBUtil.createCancellationSignal();
  return CoroutinesRoom.execute(database, false, signal, new RequestQueryTask(this, statement), continuation);
 }

 @Override
 public final Object delete(List<Request> list, Continuation continuation) {
  return CoroutinesRoom.execute(database, true, new RequestDeleteTask(this, list), continuation);
 }
}
