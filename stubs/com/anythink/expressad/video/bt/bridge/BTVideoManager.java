// Stand-in for the AnyThink SDK's rewarded video player registry (the SDK is not served): the one
// registry the bridge looks up.
package com.anythink.expressad.video.bt.bridge;

public final class BTVideoManager {
    private BTVideoManager() {
    }

    public static final class InstanceHolder {
        private static final BTVideoManager instance = new BTVideoManager();

        private InstanceHolder() {
        }

        public static BTVideoManager getInstance() {
            return instance;
        }
    }
}
