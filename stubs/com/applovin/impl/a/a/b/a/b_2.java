// Stand-in for the ad SDK's creative debugger list under its short name (AppLovin SDK, not served): one section
// (akJ) of the ads displayed so far, each row its format and network, opening the ad's detail screen.
package com.applovin.impl.a.a.b.a;

import android.content.Context;
import android.text.SpannedString;

import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.sdk.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b_2 extends com.applovin.impl.mediation.debugger.ui.d.d_2 {
    /** The list's sections. */
    public enum a_2 {
        akJ
    }

    private final n_2 sdk;
    private final List<com.applovin.impl.a.a.a.a_2> displayedAds;

    public b_2(List<com.applovin.impl.a.a.a.a_2> displayedAds, n_2 sdk, Context context) {
        super(context);
        this.sdk = sdk;
        this.displayedAds = new ArrayList<>(displayedAds);
    }

    public n_2 getSdk() {
        return sdk;
    }

    /** The ads displayed so far, newest last. */
    public List<com.applovin.impl.a.a.a.a_2> tW() {
        return Collections.unmodifiableList(displayedAds);
    }

    /** Whether no ad has been displayed. */
    public boolean tV() {
        return displayedAds.isEmpty();
    }

    /** Lets the list go with its screen. */
    public void tU() {
        displayedAds.clear();
    }

    @Override
    public int tX() {
        return a_2.values().length;
    }

    @Override
    public int gg(int section) {
        return displayedAds.size();
    }

    @Override
    public c_2 gh(int section) {
        return c_2.a(c_2.b_2.ate).a(new SpannedString(a_2.values()[section].name())).aF(false).xl();
    }

    @Override
    public List<c_2> gi(int section) {
        List<c_2> rows = new ArrayList<>();
        for (com.applovin.impl.a.a.a.a_2 ad : displayedAds) {
            rows.add(c_2.a(c_2.b_2.ate).bP(ad.tR()).b(new SpannedString(ad.getNetworkName())).aF(true).xl());
        }
        return rows;
    }
}
