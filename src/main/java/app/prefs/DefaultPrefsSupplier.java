package app.prefs;

import android.content.Context;

import app.core.AppContextHolder;

import hg.a_2;

import ig.l;
import ig.m_2;

import strings.StringDecoder;

public final class DefaultPrefsSupplier extends m_2 implements a_2 {
    public static final DefaultPrefsSupplier instance = new DefaultPrefsSupplier();

    public DefaultPrefsSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Context context = AppContextHolder.context;
        if (context != null) {
            return context.getSharedPreferences(StringDecoder.decode("", ""), 0);
        }
        l.m(StringDecoder.decode("", ""));
        throw null;
    }
}
