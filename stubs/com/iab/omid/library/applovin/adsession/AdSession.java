// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.applovin.adsession;

import android.view.View;

public class AdSession {
    private boolean started;

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void start() {
        started = true;
    }

    public void finish() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void registerAdView(View view) {
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String description) {
    }

    public void removeAllFriendlyObstructions() {
    }

    public void error(ErrorType type, String message) {
    }
}
