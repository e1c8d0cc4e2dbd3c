// Stand-in for the ad SDK's click handler interface (com.bytedance.sdk.openadsdk.core.click.AdInfoCallback): takes the
// ad's extra report data and its download handler (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

import com.com.bytedance.overseas.sdk.click.JumpHandler;

import java.util.Map;

public interface AdInfoCallback extends android.view.View.OnClickListener, android.view.View.OnTouchListener {
    /** The screen the clicks come from. */
    default void setActivity(android.app.Activity activity) {}

    void setExtraInfo(Map<String, Object> extraInfo);

    void setDownloadListener(JumpHandler handler);
}
