/*
 * Detail screen for one displayed-ad record. a(...) must supply the record and the SDK before
 * onCreate; otherwise the activity finishes at once. onCreate builds the title from the record's
 * labels, fills a text view with report text from the SDK, and wires the report button through d_2
 * case 0 back to o(...). The button and the share menu item call the same SDK method and differ
 * only in its final boolean.
 */
package com.applovin.impl.a.a.b.a;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.m_2;
import com.applovin.sdk.R;

import strings.StringDecoder;

public class c_2 extends Activity {
    private n_2 sdk;
    private com.applovin.impl.a.a.a.a_2 akM;
    private TextView akN;
    private Button akO;

    /**
     * The report text has two parts: the SDK's text for the record, then, only when the SDK
     * returns non-null for the raw ad object, a decoded separator line followed by that text.
     */
    private void tY() {
        final m_2 jsonBuilder = new m_2();

        final String basicReportInfo = sdk.CJ().a(akM);

        jsonBuilder.dH(basicReportInfo);

        final String adObjectInfo = sdk.CJ().X(akM.tS());

        if (adObjectInfo != null) {
            jsonBuilder.dH(StringDecoder.decode("", ""));
            jsonBuilder.dH(adObjectInfo);
        }

        // This lookup depends on the layout inflated in onCreate, so tY() has to run after
        // setContentView.
        akN = (TextView) findViewById(R.id.email_report_tv);

        akN.setText(jsonBuilder.toString());
        akN.setTextColor(Color.BLACK);
    }

    public void a(com.applovin.impl.a.a.a.a_2 adInfo, n_2 sdk) {
        this.akM = adInfo;
        this.sdk = sdk;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!isInitialized()) {
            finish();
            return;
        }

        // Set title
        final String format = akM.tR();
        // The title is the format, a decoded separator and the network name; both getters
        // substitute a default, so "null" never appears in it.
        setTitle(format + StringDecoder.decode("", "") + akM.getNetworkName());

        // Set the view and populate details
        setContentView(R.layout.creative_debugger_displayed_ad_detail_activity);
        tY();

        akO = (Button) findViewById(R.id.report_ad_button);
        akO.setOnClickListener(new d_2(this, 0));
    }

    /**
     * Initialize the menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.creative_debugger_displayed_ad_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This is the same guard as in onCreate, because the record and the SDK may never have
        // been supplied.
        if (!isInitialized()) {
            finish();
            return false;
        }

        if (R.id.action_share == item.getItemId()) {
            sdk.CJ().a(akM, this, false);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static bridge that lets d_2 case 0 reach the private handler o(...).
     */
    public static void a(c_2 activity, View view) {
        activity.o(view);
    }

    private boolean isInitialized() {
        return akM != null && sdk != null;
    }

    private void o(final View view) {
        // The button path passes true, where the share menu passes false.
        sdk.CJ().a(akM, this, true);
    }
}
