package app.ui.history;

import ig.h0_2;

import rg.g0_2;
import rg.t0_2;

import webhistory.WebHistoryDao;

import wg.f_2;

import xf.Lazy;

public final class WebHistoryRepository {
    public final Lazy database = h0_2.g(DatabaseInitializer.INSTANCE);
    public final f_2 scope = g0_2.a(t0_2.b);

    public final WebHistoryDao getDatabase() {
        return (WebHistoryDao) this.database.getValue();
    }
}
