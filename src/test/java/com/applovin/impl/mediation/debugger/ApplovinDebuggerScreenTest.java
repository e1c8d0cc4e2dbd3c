package com.applovin.impl.mediation.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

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
}
