package app.ui.history;

import kotlin.LazyKt;

import rg.g0_2;
import kotlinx.coroutines.Dispatchers;

import webhistory.WebHistoryDao;

import wg.f_2;

import kotlin.Lazy;

public final class WebHistoryRepository {
    public final Lazy database = LazyKt.lazy(DatabaseInitializer.INSTANCE);
    public final f_2 scope = g0_2.a(Dispatchers.b);

    public final WebHistoryDao getDatabase() {
        return (WebHistoryDao) this.database.getValue();
    }
}
