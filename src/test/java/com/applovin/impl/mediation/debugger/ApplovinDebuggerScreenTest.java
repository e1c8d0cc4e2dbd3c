/*
 * Robolectric tests for the mediation and creative debugger screens. Each screen test launches an
 * activity through ActivityLauncher with an initializer, rebuilds the activity from the intent
 * that the application's shadow recorded, and then reads its views, clicks rows and checks the
 * next intent started. Other tests build list items and displayed-ad records directly and check
 * what they report. The last test drives a parsed ad unit from the debugger's main screen through
 * its unit list to its detail screen, where setup stops.
 */
package com.applovin.impl.mediation.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.impl.mediation.debugger.ui.adunit2.AdUnitListActivity;
import com.applovin.impl.mediation.debugger.ui.list.DebuggerListAdapter;
import com.applovin.mediation.MaxDebuggerMultiAdActivity;
import com.applovin.impl.mediation.debugger.ui.list.MediationDebuggerListActivity;
import com.applovin.impl.sdk.SdkContext;
import com.applovin.mediation.MaxDebuggerActivity;
import com.applovin.mediation.MaxDebuggerDetailActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.impl.mediation.debugger.ui.adunit.AdUnitDetailActivity;
import com.applovin.impl.sdk.n_2;

import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.mediation.debugger.ui.adapter.NetworkListItem;
import com.applovin.impl.mediation.debugger.ui.textdetail.TextDetailActivity;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.mediation.MaxAdFormat;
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
        // The initializer does not act on anything here; the assertions below show it has been
        // applied to the activity built later from the recorded intent.
        ActivityLauncher.launch(app, TextDetailActivity.class, null,
                activity -> activity.initialize("Network", "adapter 1.0\nsdk 2.0", sdk));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // setup() runs create, start and resume, so the initializer has run and the views are
        // filled before they are read.
        TextDetailActivity activity = Robolectric.buildActivity(TextDetailActivity.class, started).setup().get();

        assertEquals("Network", activity.getTitle().toString());
        assertEquals("adapter 1.0\nsdk 2.0", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        // The SDK instance is the one passed to the initializer, not a new one.
        assertEquals(sdk, activity.getSdk());
    }

    @Test
    public void networkRowsShowWhatTheSdkReportsAboutEachNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        // An enabled unit with all three versions set: the message lists them in argument order,
        // with the last one at the end.
        NetworkListItem updatable = new NetworkListItem(
                new AdUnit("Network A", AdUnit.AdUnitStatus.COMPLETE, "5.1", "5.1.0.0", "5.2.0.0"), app);
        assertTrue(updatable.isEnabled());
        assertEquals("Network A", updatable.getTitle().toString());
        String details = updatable.getMessage().toString();
        assertTrue(details.contains("5.1\n"));
        assertTrue(details.contains("5.1.0.0"));
        assertTrue(details.endsWith("5.2.0.0"));
        // Enabled rows show the disclosure arrow as a sign that they can be opened.
        assertEquals(R.drawable.applovin_ic_disclosure_arrow, updatable.getAccessoryImageRes());

        NetworkListItem disabled = new NetworkListItem(
                new AdUnit("Network B", AdUnit.AdUnitStatus.DISABLED, null, null, null), app);
        assertFalse(disabled.isEnabled());
        // A disabled unit with no versions has no detail line at all, so its message is null
        // rather than empty.
        assertNull(disabled.getMessage());
    }

    @Test
    public void creativeDebuggerRecordsEachDisplayedAdsFormatAndNetwork() {
        com.applovin.impl.a.a.a.a_2 mediated = new com.applovin.impl.a.a.a.a_2(
                new com.applovin.impl.mediation.b.a_2(MaxAdFormat.INTERSTITIAL, "Network A"), 42L);
        // tR gives the short label of the wrapped ad's format, and the network name is read from
        // the mediated ad.
        assertEquals("INTER", mediated.tR());
        assertEquals("Network A", mediated.getNetworkName());
        assertEquals(42L, mediated.tT());

        com.applovin.impl.a.a.a.a_2 direct = new com.applovin.impl.a.a.a.a_2(
                new com.applovin.impl.sdk.ad.e_2(new AppLovinAdImpl.Zone(MaxAdFormat.MREC)), 7L);
        assertEquals("MREC", direct.tR());

        com.applovin.impl.a.a.a.a_2 unknown = new com.applovin.impl.a.a.a.a_2(new Object(), 1L);
        // An object of neither ad type yields empty strings rather than throwing.
        assertEquals("", unknown.tR());
        assertEquals("", unknown.getNetworkName());
    }

    @Test
    public void mediationDebuggerListsTheNetworksAndOpensTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        n_2 sdk = new n_2("key", app);
        // Two units give three rows below: the networks follow position 0, in the order they are
        // listed here.
        DebuggerListAdapter adapter = new DebuggerListAdapter(sdk, Arrays.asList(
                new AdUnit("Network A", AdUnit.AdUnitStatus.COMPLETE, "5.1", "5.1.0.0", null),
                new AdUnit("Network B", AdUnit.AdUnitStatus.DISABLED, null, null, null)), app);
        ActivityLauncher.launch(app, MediationDebuggerListActivity.class, null,
                activity -> activity.setListAdapter(adapter, new SdkContext()));
        MediationDebuggerListActivity activity = Robolectric.buildActivity(MediationDebuggerListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        ListView list = activity.findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(1, null, list);
        assertTrue(first.getText().toString().startsWith("Network A\n"));
        // The disabled unit's row has only its name, with no newline and no details.
        assertEquals("Network B", ((TextView) list.getAdapter().getView(2, null, list)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // Only the enabled row is clicked; it opens the detail activity for its network.
        assertEquals(MaxDebuggerDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /**
     * Each call takes the next intent recorded on the application's shadow, so no other launch may
     * come between launch and build.
     */
    private AdUnitListActivity openAdUnit(AdUnit adUnit) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLauncher.launch(app, AdUnitListActivity.class, null, activity -> activity.initialize(adUnit));
        return Robolectric.buildActivity(AdUnitListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void adUnitScreenShowsTheUnitAndOpensItByItsKind() {
        AppLovinSdkImpl sdk = new AppLovinSdkImpl("key", RuntimeEnvironment.getApplication());
        // asAdUnit turns the record into an ad unit with an id, a format and the SDK that it uses.
        AdUnit standard = new AdUnit("Banner unit", AdUnit.AdUnitStatus.COMPLETE, null, null, null)
                .asAdUnit("unit-1", AdUnit.AdUnitFormat.STANDARD, sdk);
        AdUnitListActivity screen = openAdUnit(standard);
        assertEquals("Banner unit", screen.getTitle().toString());
        ListView list = screen.findViewById(R.id.listView);
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("Banner unit", row.getText().toString());
        assertEquals(sdk, screen.getSdk());
        row.performClick();
        // A standard unit's row starts no activity; clicking it leaves the mediation debugger
        // prepared to load an ad.
        assertTrue(sdk.getMediationDebugger().isPreparedForAdLoad());

        AdUnit multi = new AdUnit("Multi unit", AdUnit.AdUnitStatus.COMPLETE, null, null, null)
                .asAdUnit("unit-2", AdUnit.AdUnitFormat.MULTI_AD, sdk);
        AdUnitListActivity multiScreen = openAdUnit(multi);
        ListView multiList = multiScreen.findViewById(R.id.listView);
        // A multi-ad unit's row opens the multi-ad activity instead.
        multiList.getAdapter().getView(0, null, multiList).performClick();
        assertEquals(MaxDebuggerMultiAdActivity.class.getName(),
                shadowOf(multiScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adUnitsRowListsTheUnitsTheSdkReportsAndOpensOneUpToItsHiddenFormat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        n_2 sdk = new n_2("key", app);
        // The debugger under test; the same instance is used for the parse and for the list below.
        b_2 debugger = new b_2(sdk);
        // The debugger info's keys are hidden (all ""): one array stands for the networks, the ad units and
        // the identifiers it reads as strings, so the answer's parse stops on an ad unit read as a string.
        JSONObject unitJson = new JSONObject().put("", new JSONArray().put(new JSONObject()));
        JSONObject answer = new JSONObject().put("", new JSONArray().put(unitJson));
        ClassCastException parseStop = assertThrows(ClassCastException.class, () -> debugger.a("", answer, 200));
        // The top stack frame pins where the parse stopped, so a failure anywhere else would not
        // pass this check.
        assertEquals("c", parseStop.getStackTrace()[0].getMethodName());

        // Past that stop the debugger hands its list the units as it parsed them; its main screen lists them.
        // The unit record's keys are hidden too: one value stands for its id, name, format and networks,
        // so a unit with one network (the kind that opens its detail screen) has no format.
        com.applovin.impl.mediation.debugger.b.a.a_2 unit =
                new com.applovin.impl.mediation.debugger.b.a.a_2(unitJson, new HashMap<>(), sdk);
        // Only the second argument carries data, a one-item list holding the unit; the other
        // collections are null.
        b_2.b(debugger).a(null, Collections.singletonList(unit), null, null, null, null, null, null, true, sdk);
        ActivityLauncher.launch(app, MaxDebuggerActivity.class, null,
                activity -> activity.setListAdapter(b_2.b(debugger), sdk.Ch()));
        MaxDebuggerActivity main = Robolectric.buildActivity(MaxDebuggerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView mainRows = main.findViewById(R.id.listView);
        // Row 0 of the main screen leads to the list of units.
        mainRows.getAdapter().getView(0, null, mainRows).performClick();
        Intent listed = shadowOf(main).getNextStartedActivity();
        assertEquals(d_2.class.getName(), listed.getComponent().getClassName());
        d_2 list = Robolectric.buildActivity(d_2.class, listed).setup().get();
        assertEquals(sdk, list.getSdk());

        ListView rows = list.findViewById(R.id.listView);
        // Two rows: the single unit sits at position 1.
        assertEquals(2, rows.getAdapter().getCount());
        TextView row = (TextView) rows.getAdapter().getView(1, null, rows);
        // The row's text starts with the unit's name and a newline, followed by its details.
        assertTrue(row.getText().toString().startsWith(unit.getName() + "\n"));
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // A unit with one network opens the detail screen when its row is clicked.
        assertEquals(AdUnitDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The screen takes the unit and lists it, then makes the ad of the unit's format: the stop.
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(AdUnitDetailActivity.class, detail).setup());
        // The top frame names createAd, which shows that setup got past listing the unit before it
        // stopped.
        assertEquals("createAd", stop.getStackTrace()[0].getMethodName());
    }
}
