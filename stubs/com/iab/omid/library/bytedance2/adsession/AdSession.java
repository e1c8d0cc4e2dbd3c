// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.bytedance2.adsession;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AdSession {
    public boolean started;
    public final List<View> obstructions = new ArrayList<>();

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession();
    }

    public void start() {
        started = true;
    }

    public void finish() {
        started = false;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String description) {
        obstructions.add(view);
    }
}
