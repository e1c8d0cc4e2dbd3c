/*
 * Parses a small VAST 3.0 document with SearchViewModel and hands its nodes to
 * ProgressTracker.parse and AppDetails.merge. The first Tracking element carries a URL and the
 * second holds only whitespace, so one tracker is kept and one is dropped. Merging the same
 * AdSystem node twice checks that an AppDetails passed in comes back unchanged.
 */
package com.applovin.impl.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinVastModelTest {
    /**
     * The complete tracker's text is only spaces, which counts as having no URL.
     */
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine>"
            + "<AdSystem version=\"2.1\">Test System</AdSystem>"
            + "<Creatives><Creative><Linear><TrackingEvents>"
            + "<Tracking event=\"start\">http://127.0.0.1:1/start</Tracking>"
            + "<Tracking event=\"complete\">   </Tracking>"
            + "</TrackingEvents></Linear></Creative></Creatives>"
            + "</InLine></Ad></VAST>";

    @Test
    public void readsTrackersAndAppDetailsFromAVastDocument() throws Exception {
        Sdk sdk = new Sdk("key", RuntimeEnvironment.getApplication());
        SearchViewModel root = SearchViewModel.parse(VAST);
        // getChild reaches TrackingEvents from the root even though it sits several levels down.
        SearchViewModel events = root.getChild("TrackingEvents");

        ProgressTracker start = ProgressTracker.parse(events.getChildNodes().get(0), null, sdk);
        assertNotNull(start);
        assertEquals("http://127.0.0.1:1/start", start.getUrl());
        // No offset given: the tracker never fires on progress.
        assertFalse(start.shouldTrigger(1000, 100));
        // A tracker without a URL is dropped.
        assertNull(ProgressTracker.parse(events.getChildNodes().get(1), null, sdk));

        AppDetails details = AppDetails.merge(root.getChild("AdSystem"), null, sdk);
        assertNotNull(details);
        // Passing the earlier result back in returns that very instance, not a new one.
        assertSame(details, AppDetails.merge(root.getChild("AdSystem"), details, sdk));
    }
}
