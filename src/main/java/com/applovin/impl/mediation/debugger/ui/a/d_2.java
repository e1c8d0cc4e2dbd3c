/*
 * Debugger screen listing ad units. initialize turns each unit into a list row, wraps the rows in
 * a one-section adapter and attaches a click listener. onCreate then shows that adapter under a
 * title. Each row shows the unit's name in bold, with a subtitle that pairs two gray labels with
 * two black values from the unit. A row click travels through the j listener, the static bridge
 * a(d_2, ...) and the private a, which opens a detail screen for a unit with one waterfall and a
 * waterfall list otherwise. onCreate reads the flag and adapter stored by initialize, so
 * initialize has to run first for the title prefix and rows to appear.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.widget.ListView;

import com.applovin.exoplayer2.callback.b0_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.mediation.debugger.ui.adunit.AdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.applovin.sdk.R;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class d_2
    extends com.applovin.impl.mediation.debugger.ui.DebuggerBaseActivity
{
    /**
     * Set by initialize; when true, onCreate puts a decoded prefix before the title.
     */
    private boolean arb;
    private n_2   sdk;
    private ListView akB;
    /**
     * Rows built by r, one per unit in the same order, so a row's position is also the index of
     * its unit in units.
     */
    private List<com.applovin.impl.mediation.debugger.ui.d.c_2>  ara;
    private com.applovin.impl.mediation.debugger.ui.d.d_2 aqU;

    /**
     * Returns the field itself rather than a copy, and it is the same list that the adapter's gi
     * hands out.
     */
    public static List a(d_2 activity) {
        return activity.ara;
    }

    /**
     * Sizes the result to units.size() and appends one built row per unit, keeping input order; an
     * empty list yields an empty result.
     */
    private List<com.applovin.impl.mediation.debugger.ui.d.c_2> r(final List<com.applovin.impl.mediation.debugger.b.a.a_2> units) {
        List<com.applovin.impl.mediation.debugger.ui.d.c_2> result = new ArrayList<com.applovin.impl.mediation.debugger.ui.d.c_2>(units.size());

        for (final com.applovin.impl.mediation.debugger.b.a.a_2 unit : units) {
            String prefix = StringDecoder.decode("", "");
            int color = Color.GRAY;
            // Subtitle layout: gray label, black mQ() value, a line break, then a second gray
            // label and the black tR() value; the title is getName() in bold at size 18.
            SpannableStringBuilder subtitle =
                new SpannableStringBuilder(StringUtils.createListItemDetailSubSpannedString(prefix, color));
            SpannedString id = StringUtils.createListItemDetailSpannedString(unit.mQ(), Color.BLACK);
            subtitle.append(id);

            subtitle.append(new SpannedString("\n"));
            subtitle.append(StringUtils.createListItemDetailSubSpannedString(StringDecoder.decode("", ""), Color.GRAY));
            String name = unit.tR();
            SpannedString formatLabel = StringUtils.createListItemDetailSpannedString(name, Color.BLACK);
            subtitle.append(formatLabel);

            SpannedString title = StringUtils.createSpannedString(unit.getName(), Color.BLACK, 18, Typeface.BOLD);
            // Each row is built with the ate kind, the bold title, a SpannedString copy of the
            // subtitle and this activity passed to y.
            com.applovin.impl.mediation.debugger.ui.d.c_2 item = com.applovin.impl.mediation.debugger.ui.d.c_2.a(com.applovin.impl.mediation.debugger.ui.d.c_2.b_2.ate)
                    .a(title).b(new SpannedString(subtitle))
                    .y(this)
                    .aF(true).xl();
            result.add(item);
        }

        return result;
    }

    public void initialize(final List<com.applovin.impl.mediation.debugger.b.a.a_2> units, final boolean prefixEnabled, n_2 sdk0) {
        arb = prefixEnabled;
        sdk = sdk0;
        ara = r(units);

        // Every override ignores its position argument, so each section reports the same count, an
        // empty-text header and the full row list. gg's units.size() equals ara's size because r
        // adds exactly one row per unit.
        aqU = new com.applovin.impl.mediation.debugger.ui.d.d_2(this) {
            @Override
            public int gg(int position) {
                return units.size();
            }

            @Override
            public com.applovin.impl.mediation.debugger.ui.d.c_2 gh(int position) {
                return new com.applovin.impl.mediation.debugger.ui.d.e_2("");
            }

            @Override
            public List<com.applovin.impl.mediation.debugger.ui.d.c_2> gi(int position) {
                return ara;
            }

            @Override
            public int tX() {
                return 1;
            }
        };
        // The j built with kind 1 holds this activity, units and sdk0, and its onClick forwards to
        // the static a(d_2, ...) below.
        aqU.a(new j(this, units, sdk0, 1));
        aqU.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With arb false the prefix is the empty string, so the title is only the decoded text.
        String prefix = arb ? StringDecoder.decode("", "") : "";
        String title = prefix + StringDecoder.decode("", "");

        setTitle(title);

        setContentView(R.layout.mediation_debugger_list_view);
        akB = findViewById(R.id.listView);
        akB.setAdapter(aqU);
    }

    // A unit with a single waterfall opens its details directly, otherwise the waterfall list.
    private void a(List units, n_2 sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 listItem, com.applovin.impl.mediation.debugger.ui.d.c_2 targetItem) {
        // xe() is used as an index into units, which lines up with the row order r produced; a
        // unit with, say, 3 waterfalls takes the else branch.
        com.applovin.impl.mediation.debugger.b.a.a_2 unitItem = (com.applovin.impl.mediation.debugger.b.a.a_2) units.get(listItem.xe());
        final com.applovin.impl.mediation.debugger.b.a.a_2 unit = unitItem;
        if (unit.uV().size() == 1) {
            Class clazz = AdUnitDetailActivity.class;
            // The unit and sdk travel inside the callback object passed to launch, alongside
            // sdk.Ch().
            com.applovin.impl.sdk.utils.ActivityLauncher.launch(this, clazz, sdk.Ch(),
                    new androidx.privacysandbox.ads.adservices.java.internal.a_2(6, unit, sdk));
        } else {
            Class clazz = MaxDebuggerAdUnitWaterfallsListActivity.class;
            com.applovin.impl.sdk.utils.ActivityLauncher.launch(this, clazz, sdk.Ch(), new b0_2(2, unit, sdk));
        }
    }

    /**
     * Passes null for the middle two arguments of initialize.
     */
    private static void a(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, n_2 sdk, AdUnitDetailActivity activity) {
        com.applovin.impl.mediation.debugger.b.a.a_2 unit = adUnit;
        activity.initialize(unit, null, null, sdk);
    }

    private static void a(com.applovin.impl.mediation.debugger.b.a.a_2 adUnit, n_2 sdk, MaxDebuggerAdUnitWaterfallsListActivity activity) {
        com.applovin.impl.mediation.debugger.b.a.a_2 unit = adUnit;
        activity.initialize(unit, sdk);
    }

    /**
     * Static bridge that lets j reach the private click handler.
     */
    public static void a(d_2 activity, List units, n_2 sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 listItem,
            com.applovin.impl.mediation.debugger.ui.d.c_2 targetItem) {
        activity.a(units, sdk, listItem, targetItem);
    }

    /**
     * Static entry that initializes a waterfall list screen with a unit and sdk; c below does the
     * same for the detail screen.
     */
    public static void b(com.applovin.impl.mediation.debugger.b.a.a_2 unit, n_2 sdk0, MaxDebuggerAdUnitWaterfallsListActivity activity) {
        a(unit, sdk0, activity);
    }

    public static void c(com.applovin.impl.mediation.debugger.b.a.a_2 unit, n_2 sdk0, AdUnitDetailActivity activity) {
        a(unit, sdk0, activity);
    }

    /**
     * Null until initialize stores it.
     */
    @Override
    public n_2 getSdk() {
        return sdk;
    }
}
