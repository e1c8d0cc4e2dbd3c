// Stand-in for the ad SDK's debugger screen base (AppLovin SDK, not served): an activity that names
// the SDK it shows and the message topics it listens to.
package com.applovin.impl.mediation.debugger.ui;

import android.app.Activity;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.sdk.Sdk;

import java.util.ArrayList;
import java.util.List;

public abstract class DebuggerBaseActivity extends Activity {
    protected final List<String> communicatorTopics = new ArrayList<>();

    public abstract Sdk getSdk();

    public void onMessageReceived(AppLovinCommunicatorMessage message) {
    }
}
