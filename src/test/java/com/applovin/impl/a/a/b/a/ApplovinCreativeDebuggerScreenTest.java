/*
 * A Robolectric test that builds the creative debugger's list screen from a b_2 adapter holding
 * one displayed-ad record. It checks that the screen shows two rows and that clicking the ad row
 * starts the displayed-ad activity. The adapter is handed to the screen after create() and before
 * start(), so the list is in place when the screen starts.
 */
package com.applovin.impl.a.a.b.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity;
import com.applovin.impl.sdk.n_2;
import com.applovin.sdk.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ApplovinCreativeDebuggerScreenTest {

    // The creative debugger's screen lists the displayed ads under their section and opens the one clicked.
    @Test
    public void listsTheDisplayedAdsAndOpensTheOneClicked() {
        Application app = RuntimeEnvironment.getApplication();
        n_2 sdk = new n_2("key", app);
        // One record gives two rows below: the ad itself sits at position 1.
        b_2 adapter = new b_2(Collections.singletonList(new com.applovin.impl.a.a.a.a_2(new Object(), 1L)), sdk, app);
        ActivityController<a_2> controller = Robolectric.buildActivity(a_2.class).create();
        a_2 screen = controller.get();
        screen.a(adapter, sdk.Ch());
        controller.start();

        ListView list = screen.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes getView build a fresh row view, and performClick runs that
        // row's click handling.
        list.getAdapter().getView(1, null, list).performClick();

        // The shadow records started intents instead of launching them, so this is the intent the
        // click produced.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MaxCreativeDebuggerDisplayedAdActivity.class.getName(), next.getComponent().getClassName());
    }
}
