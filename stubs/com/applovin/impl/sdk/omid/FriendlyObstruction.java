// Stand-in for the ad SDK's friendly obstruction (AppLovin SDK, not served): a view over the ad and why.
package com.applovin.impl.sdk.omid;

import android.view.View;

import com.iab.omid.library.applovin.adsession.FriendlyObstructionPurpose;

public class FriendlyObstruction {
    private final View view;
    private final FriendlyObstructionPurpose purpose;
    private final String description;

    public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String description) {
        this.view = view;
        this.purpose = purpose;
        this.description = description;
    }

    public View getView() {
        return view;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return purpose;
    }

    public String getDescription() {
        return description;
    }
}
