// Stand-in for the ad SDK's dynamic-layout renderer (not published): a view told of the host's theme broadcasts.
package com.bytedance.sdk.component.adexpress.theme;

import android.content.Intent;

public interface ThemeStatusListener {
    void onThemeStatusChanged(Intent intent);
}
