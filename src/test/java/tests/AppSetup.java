package tests;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import ad.appopen.AdRequestThrottle;
import analytics.AnalyticsManager;
import app.consent.MmkvStore;
import app.util2.AppHelper;

/**
 * What DownloadCenterApplication.onCreate sets up before a screen starts, done through the same
 * members it calls (the manifest can't name the Application: its onCreate stops at hidden strings).
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AdRequestThrottle.application = app;
        MMKV.initialize(app);
        MmkvStore.mmkv = MMKV.mmkvWithID(MmkvStore.name);
        AppHelper.application = app;
        AnalyticsManager.application = app;
        return app;
    }
}
