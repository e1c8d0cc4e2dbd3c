/*
 * Callable that deletes a list of requests in one transaction and returns Unit for the coroutine
 * caller.
 */
package app.request.store;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;


public final class RequestDeleteTask implements Callable<Object> {
 public final RequestDaoImpl owner;
 public final List<Request> requests;

 public RequestDeleteTask(RequestDaoImpl owner, List<Request> requests) {
  this.owner = owner;
  this.requests = requests;
 }

 @Override
 public final Object call() throws Exception {
  owner.database.beginTransaction();
  try {
   owner.deleteAdapter.handleMultiple(requests);
   // Marked successful only after every delete succeeds; an exception skips this, so
   // endTransaction rolls back the whole list.
   owner.database.setTransactionSuccessful();
   return Unit.INSTANCE;
  } finally {
   owner.database.endTransaction();
  }
 }
}
