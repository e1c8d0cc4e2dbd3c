// Stand-in for the ad SDK's managers that its start-up task (impl.sdk.e.p_2) starts and reports on (AppLovin SDK,
// not served): the app hub and app-open trackers, the consent and flow managers, the ad unit
// list and the mediation starter. None of these services is to be had, so each is a plain
// object that keeps what it is told and starts nothing; n_2 hands out one per manager under its short getter.
package com.applovin.impl.sdk;

public class SdkManager {
    private boolean started;

    /** Starts the manager. */
    public void Jn() {
        started = true;
    }

    /** Stops the manager after a failed start. */
    public void Jo() {
        started = false;
    }

    public void Mj() {
        started = true;
    }

    public void collectAppHubData() {
    }

    public void maybeTrackAppOpenEvent() {
    }

    /** Whether a flow is waiting to be shown; none is. */
    public boolean uQ() {
        return false;
    }

    public void uP() {
        started = true;
    }

    /** The manager's state, for the start-up summary. */
    public String uW() {
        return "started=" + started;
    }

    /** The consent string the privacy report keeps: none is given here. */
    public String AN() {
        return null;
    }

    /** Takes the ad units that the SDK's settings name. */
    public void cM(String adUnits) {
    }

    /** Hears of a mediated ad that loaded; nothing here keeps one. */
    public void l(Object ad) {
    }

    /** The loaded ads of an ad unit: nothing here keeps one. */
    public java.util.List getAdsById(String adUnitId) {
        return null;
    }
}
