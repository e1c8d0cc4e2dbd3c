package com.applovin.impl.mediation.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.mediation.debugger.ui.adapter.NetworkListItem;
import com.applovin.impl.mediation.debugger.ui.textdetail.TextDetailActivity;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.utils.ActivityLauncher;
import com.applovin.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinDebuggerScreenTest {

    @Test
    public void textDetailScreenShowsTheTextItIsLaunchedWith() {
        Application app = RuntimeEnvironment.getApplication();
        AppLovinSdkImpl sdk = new AppLovinSdkImpl("key", app);
        ActivityLauncher.launch(app, TextDetailActivity.class, null,
                activity -> activity.initialize("Network", "adapter 1.0\nsdk 2.0", sdk));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        TextDetailActivity activity = Robolectric.buildActivity(TextDetailActivity.class, started).setup().get();

        assertEquals("Network", activity.getTitle().toString());
        assertEquals("adapter 1.0\nsdk 2.0", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals(sdk, activity.getSdk());
    }

    @Test
    public void networkRowsShowWhatTheSdkReportsAboutEachNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkListItem updatable = new NetworkListItem(
                new AdUnit("Network A", AdUnit.AdUnitStatus.COMPLETE, "5.1", "5.1.0.0", "5.2.0.0"), app);
        assertTrue(updatable.isEnabled());
        assertEquals("Network A", updatable.getTitle().toString());
        String details = updatable.getMessage().toString();
        assertTrue(details.contains("5.1\n"));
        assertTrue(details.contains("5.1.0.0"));
        assertTrue(details.endsWith("5.2.0.0"));
        assertEquals(R.drawable.applovin_ic_disclosure_arrow, updatable.getAccessoryImageRes());

        NetworkListItem disabled = new NetworkListItem(
                new AdUnit("Network B", AdUnit.AdUnitStatus.DISABLED, null, null, null), app);
        assertFalse(disabled.isEnabled());
        assertNull(disabled.getMessage());
    }
}
