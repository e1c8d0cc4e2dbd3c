// Stand-in for the ad SDK's consent flow helper (AppLovin SDK, not served), under the name its
// copied dialog click handler names it: a dialog button that opens a link; the flow's listener and result.
package com.applovin.impl.privacy.consentflow;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.applovin.impl.sdk.Sdk;

public class EventLogger {
    /** Opens the link in the app that views it. */
    public static void onUriClicked(Uri uri, DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Sdk.getApplicationContext().startActivity(intent);
    }

    /** Told once when a consent flow ends. */
    public interface FlowListener {
        void onFlowCompleted(FlowResult result);
    }

    /** How a consent flow ended: whether consent was given, or the error that stopped it; no listener here reads it. */
    public static class FlowResult {
        public FlowResult() {
        }

        public FlowResult(ConsentFlowError error) {
        }

        public void setConsentGranted(boolean consentGranted) {
        }
    }
}
