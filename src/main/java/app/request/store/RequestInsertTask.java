/*
 * Callable that inserts one request in a transaction and returns Unit to the coroutine caller.
 */
package app.request.store;

import java.util.concurrent.Callable;
import kotlin.Unit;


public final class RequestInsertTask implements Callable<Object> {
 public final RequestDaoImpl owner;
 public final Request request;

 public RequestInsertTask(RequestDaoImpl owner, Request request) {
  this.owner = owner;
  this.request = request;
 }

 @Override
 public final Object call() throws Exception {
  owner.database.beginTransaction();
  try {
   owner.insertAdapter.insert(request);
   // Without this call, endTransaction rolls the insert back, which is what happens when insert
   // throws.
   owner.database.setTransactionSuccessful();
   return Unit.INSTANCE;
  } finally {
   owner.database.endTransaction();
  }
 }
}
