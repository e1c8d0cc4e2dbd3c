// Stand-in for the ad SDK's short-named video event listener (AppLovin SDK, not served): what the ad view's
// controller tells a full-screen presenter about its video.
package com.applovin.impl.adview;

public interface g_2 {
    /** The video played to its end. */
    void rp();

    /** The video started buffering. */
    void rq();

    /** The video stopped buffering. */
    void rr();

    /** Playback time so far. */
    void bE(long totalElapsedTimeMillis);

    /** Share of the video seen so far, in percent. */
    void b(double percentViewed);

    /** The video is ready to play and lasts this long. */
    void a(double totalRuntimeSeconds);

    /** The video failed. */
    void tb();

    /** The video was tapped. */
    void ta();
}
