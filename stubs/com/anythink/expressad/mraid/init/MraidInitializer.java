// Stand-in for the AnyThink SDK's MRAID setup (the SDK is not served): the SDK readies its MRAID
// support here before the script is fetched; nothing here needs readying.
package com.anythink.expressad.mraid.init;

import android.content.Context;

public class MraidInitializer {
    public MraidInitializer(Context context) {
    }
}
