// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.applovin.adsession.media;

import com.iab.omid.library.applovin.adsession.AdSession;

public class MediaEvents {
    public static MediaEvents createMediaEvents(AdSession session) {
        return new MediaEvents();
    }

    public void adUserInteraction(InteractionType type) {
    }

    public void bufferStart() {
    }

    public void bufferFinish() {
    }

    public void start(float duration, float volume) {
    }

    public void firstQuartile() {
    }

    public void midpoint() {
    }

    public void thirdQuartile() {
    }

    public void complete() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void skipped() {
    }

    public void volumeChange(float volume) {
    }
}
