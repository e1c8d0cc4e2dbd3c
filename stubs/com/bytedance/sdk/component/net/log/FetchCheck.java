// Stand-in for the ad SDK's settings and network layer (not published): whether a settings fetch may go out.
package com.bytedance.sdk.component.net.log;

import android.content.Context;

import com.bytedance.sdk.component.net.utils.NetworkUtils;

public class FetchCheck {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
