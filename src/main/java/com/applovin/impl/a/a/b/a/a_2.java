/*
 * Activity that lists records through an adapter which must be handed in with a(...) before
 * onStart; without one the screen closes itself. onStart binds the adapter to the list and may lay
 * a centred message over it. Tapping a qualifying row opens the detail activity, which receives
 * the chosen record and the SDK only after it is created. onDestroy passes null to the adapter's
 * a(...) and calls its tU().
 */
package com.applovin.impl.a.a.b.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.creative.MaxCreativeDebuggerDisplayedAdActivity;
import com.applovin.sdk.R;

import strings.StringDecoder;

public class a_2 extends Activity {
    private FrameLayout akA;
    private ListView akB;
    private b_2 akn;

    /**
     * Public static accessor that the anonymous listeners below use to reach akn through the outer
     * instance.
     */
    public static b_2 a(a_2 activity) {
        return activity.akn;
    }

    /**
     * The message fills the whole content frame, and bringChildToFront keeps it above the list
     * that the layout already placed there.
     */
    private void gf(int textResId) {
        final TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(18);
        message.setText(textResId);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        akA.addView(message, layoutParams);
        akA.bringChildToFront(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringDecoder.decode("", ""));
        setContentView(R.layout.mediation_debugger_list_view);

        // android.R.id.content is the window's root frame, so a message added to it covers the
        // layout set just above.
        akA = (FrameLayout) findViewById(android.R.id.content);
        akB = (ListView) findViewById(R.id.listView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This passes null to the same a(...) that the click listener was registered through in
        // a(b_2, ...).
        if (akn != null) {
            akn.a(null);
            akn.tU();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // akn is set only through a(...), so an activity started without that call has nothing to
        // show and finishes before touching the list.
        if (akn == null) {
            finish();
            return;
        }

        akB.setAdapter(akn);

        // The disabled check comes first, so at most one message is shown, and the no-ads text
        // appears only when the feature is enabled and tV() is true.
        if (akn != null && !akn.getSdk().CJ().isCreativeDebuggerEnabled()) {
            gf(R.string.applovin_creative_debugger_disabled_text);
        } else if (akn != null && akn.tV()) {
            gf(R.string.applovin_creative_debugger_no_ads_text);
        }
    }

    public void a(b_2 adapter, final com.applovin.impl.sdk.SdkContext sdk) {
        this.akn = adapter;

        // The listener lives on the adapter, and the record for a click is looked up later by
        // item.xe() in tW(), so the row's xe() value must index that list.
        adapter.a(new com.applovin.impl.mediation.debugger.ui.d.d_2.a_2() {
            @Override
            public void onClick(final com.applovin.impl.mediation.debugger.ui.d.a_2 item, com.applovin.impl.mediation.debugger.ui.d.c_2 row) {
                // Only rows of the akJ type open the detail screen
                if (item.xd() != b_2.a_2.akJ.ordinal()) return;

                // The detail activity can only be filled in once it exists, so the record and the
                // SDK are passed from onActivityCreated rather than at launch.
                com.applovin.impl.sdk.utils.ActivityLauncher.launch(a_2.this, MaxCreativeDebuggerDisplayedAdActivity.class, sdk, new com.applovin.impl.sdk.utils.ActivityLauncher.ActivityCallback() {
                    public void a(MaxCreativeDebuggerDisplayedAdActivity activity) {
                        activity.a((com.applovin.impl.a.a.a.a_2) a_2.a(a_2.this).tW().get(item.xe()), a_2.a(a_2.this).getSdk());
                    }

                    @Override
                    public void onActivityCreated(Activity activity) {
                        a((MaxCreativeDebuggerDisplayedAdActivity) activity);
                    }
                });
            }
        });
    }
}
