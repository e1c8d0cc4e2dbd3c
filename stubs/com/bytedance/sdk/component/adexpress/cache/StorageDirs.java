// Stand-in for the ad SDK's dynamic-layout renderer (not published): its storage root, the host's cache directory.
package com.bytedance.sdk.component.adexpress.cache;

import com.bytedance.sdk.component.adexpress.AdExpressConfig;

import java.io.File;

class StorageDirs {
    static File getBaseDir() {
        return AdExpressConfig.getContext().getCacheDir();
    }
}
