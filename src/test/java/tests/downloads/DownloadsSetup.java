package tests.downloads;

import android.app.Application;

import analytics.AnalyticsManager;
import tests.AppSetup;

/** AppSetup, plus what DownloadCenterApplication.onCreate also sets up for the downloads' screens. */
final class DownloadsSetup {
    private DownloadsSetup() {
    }

    static Application setUp() {
        Application app = AppSetup.setUp();
        AnalyticsManager.application = app;
        return app;
    }
}
