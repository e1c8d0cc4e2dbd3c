/*
 * Holds a lazily created history DAO and a coroutine scope on the IO dispatcher. The DAO is built
 * by DatabaseInitializer on the first getDatabase call and reused after that.
 */
package app.ui.history;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.LazyKt;

import kotlinx.coroutines.Dispatchers;

import webhistory.WebHistoryDao;


import kotlin.Lazy;

public final class WebHistoryRepository {
    public final Lazy database = LazyKt.lazy(DatabaseInitializer.INSTANCE);
    /**
     * Dispatchers.IO is the thread pool meant for blocking work such as database calls.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public final WebHistoryDao getDatabase() {
        return (WebHistoryDao) this.database.getValue();
    }
}
