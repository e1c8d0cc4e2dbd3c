// Stand-in for the ad SDK's native video measurement session (com.bytedance.sdk.openadsdk.core.ad.NativeVideoSession):
// the HTML session's stand-in with the media events kept (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

import android.view.View;

import com.iab.omid.library.bytedance2.adsession.AdEvents;
import com.iab.omid.library.bytedance2.adsession.AdSession;
import com.iab.omid.library.bytedance2.adsession.media.MediaEvents;

public class NativeVideoSession extends HtmlAdSession {
    public final MediaEvents mediaEvents;

    public NativeVideoSession(AdSession session, AdEvents events, View view, MediaEvents mediaEvents) {
        super(session, events, view);
        this.mediaEvents = mediaEvents;
    }
}
