/*
 * Shows a titled block of text and lets the user share it through the system chooser from the
 * options menu. initialize must be called before onCreate, since onCreate reads the stored title
 * and text to fill the screen, and the SDK passed to initialize is what getSdk returns.
 */
package com.applovin.impl.mediation.debugger.ui.textdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.applovin.impl.mediation.debugger.ui.DebuggerBaseActivity;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.sdk.R;
import strings.StringDecoder;

public class TextDetailActivity
        extends DebuggerBaseActivity {
    private AppLovinSdkImpl sdk;
    private String all;
    private String title;

    private void shareText() {
        // The intent's action and MIME type come from decoded strings; the full text goes into one
        // extra and the title into two others.
        final Intent intent = new Intent(StringDecoder.decode(
                "",
                ""
        ));
        intent.setType(StringDecoder.decode(
                "",
                ""
        ));
        intent.putExtra(StringDecoder.decode("", ""), all);
        intent.putExtra(StringDecoder.decode("", ""), title);
        intent.putExtra(StringDecoder.decode("", ""), title);

        final Intent chooserIntent = Intent.createChooser(intent, null);
        startActivity(chooserIntent);
    }

    public void initialize(final String title, final String all, final AppLovinSdkImpl sdk) {
        this.sdk = sdk;

        this.title = title;
        this.all = all;

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mediation_debugger_text_view_activity);

        setTitle(title);

        final TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText(all);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mediation_debugger_activity_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The share menu item is consumed here; any other item goes to the base activity.
        if (R.id.action_share == item.getItemId()) {
            shareText();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public AppLovinSdkImpl getSdk() {
        return sdk;
    }
}
