/*
 * Debugger screen that shows a titled list of plain text rows, one per input string. initialize
 * stores the title and sdk and builds a single-section adapter over the rows. onCreate then
 * applies the title, attaches the adapter and hides the dividers, so initialize has to be called
 * first. No click listener is attached to the adapter.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.os.Bundle;
import android.widget.ListView;

import com.applovin.impl.sdk.n_2;
import com.applovin.sdk.R;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class f_2
    extends com.applovin.impl.mediation.debugger.ui.DebuggerBaseActivity
{
    private n_2   sdk;
    private String arg;
    private com.applovin.impl.mediation.debugger.ui.d.d_2 aqU;

    private List<com.applovin.impl.mediation.debugger.ui.d.c_2> s(List<String> names) {
        List<com.applovin.impl.mediation.debugger.ui.d.c_2> result = new ArrayList<com.applovin.impl.mediation.debugger.ui.d.c_2>();
        // Each name goes through two replace calls in turn. Each call replaces every occurrence,
        // so the second one works on the output of the first.
        for (final String name : names) {
            result.add(com.applovin.impl.mediation.debugger.ui.d.c_2.a(com.applovin.impl.mediation.debugger.ui.d.c_2.b_2.ate)
                    .bP(name.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))).xl());
        }
        return result;
    }

    public void initialize(String title0, List<String> items, n_2 sdk0) {
        arg = title0;
        sdk = sdk0;
        final List<com.applovin.impl.mediation.debugger.ui.d.c_2> data = s(items);
        // Every override ignores its position. The count is data.size(), the header is one e_2
        // item with decoded text, and tX returns 1.
        aqU = new com.applovin.impl.mediation.debugger.ui.d.d_2(this) {
            @Override
            public int gg(int position) {
                return data.size();
            }

            @Override
            public com.applovin.impl.mediation.debugger.ui.d.c_2 gh(int position) {
                return new com.applovin.impl.mediation.debugger.ui.d.e_2(StringDecoder.decode("", ""));
            }

            @Override
            public List<com.applovin.impl.mediation.debugger.ui.d.c_2> gi(int position) {
                return data;
            }

            @Override
            public int tX() {
                return 1;
            }
        };
        aqU.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediation_debugger_list_view);
        setTitle(arg);
        ListView view = (ListView) findViewById(R.id.listView);
        view.setAdapter(aqU);
        // A zero divider height removes the lines between rows.
        view.setDividerHeight(0);
    }

    @Override
    public n_2 getSdk() {
        return sdk;
    }
}
