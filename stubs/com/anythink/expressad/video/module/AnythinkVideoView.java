// Stand-in for the AnyThink SDK's rewarded video player view (the SDK is not served): only its
// playback state type, which the JS notify proxies are told.
package com.anythink.expressad.video.module;

public class AnythinkVideoView {
    public static final class VideoState {
        private final String name;

        public VideoState(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
