// Stand-in for the ad SDK's mediation debugger screen (AppLovin MAX, not served): a plain list screen
// that shows the list it is handed.
package com.applovin.mediation;

import android.app.Activity;
import android.widget.ListView;

import com.applovin.impl.mediation.debugger.ui.list.DebuggerListAdapter;
import com.applovin.impl.sdk.SdkContext;

public class MaxDebuggerActivity extends Activity {
    private ListView listView;

    public void setListAdapter(DebuggerListAdapter listAdapter, SdkContext sdkContext) {
        if (listView == null) {
            listView = new ListView(this);
            setContentView(listView);
        }
        listView.setAdapter(listAdapter);
    }
}
