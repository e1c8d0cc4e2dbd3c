/*
 * Checks that ReferrerListener copies the install referrer into AttrManager only when setup
 * reports success, using a fake InstallReferrerClient.
 */
package tests.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsManager;
import app.ad.support.AttrManager;
import app.ad.support.ReferrerListener;
import app.util2.AppHelper;

/** Attribution: the install referrer that Play hands over is kept for the upload. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    @Before
    public void setUp() {
        AnalyticsManager.application = RuntimeEnvironment.getApplication();
        AppHelper.application = RuntimeEnvironment.getApplication();
    }

    /**
     * The fake client is always ready, its connection calls do nothing, and it returns the given
     * referrer in the bundle key that ReferrerDetails reads.
     */
    private static InstallReferrerClient client(String referrer) {
        return new InstallReferrerClient() {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void startConnection(InstallReferrerStateListener listener) {
            }

            @Override
            public void endConnection() {
            }

            @Override
            public ReferrerDetails getInstallReferrer() {
                Bundle bundle = new Bundle();
                bundle.putString("install_referrer", referrer);
                return new ReferrerDetails(bundle);
            }
        };
    }

    @Test
    public void connectedReferrerIsKeptAndAFailedConnectionIsNot() {
        AttrManager manager = new AttrManager();
        // Code 1 is the referrer library's SERVICE_UNAVAILABLE, so the referrer keeps its starting
        // empty value.
        new ReferrerListener(manager, client("utm_source=other")).onInstallReferrerSetupFinished(1);
        assertEquals("", manager.referrer);
        // Code 0 is OK, so the client's referrer string is kept unchanged.
        new ReferrerListener(manager, client("utm_source=google-play")).onInstallReferrerSetupFinished(0);
        assertEquals("utm_source=google-play", manager.referrer);
    }
}
