// Stand-in for the ad SDK's measurement session wrapper (com.bytedance.sdk.openadsdk.core.ad.HtmlAdSession): it starts
// the Open Measurement session (a stand-in itself) on the ad's view and passes obstructions on; no measurement (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

import android.util.Pair;
import android.view.View;

import com.iab.omid.library.bytedance2.adsession.AdEvents;
import com.iab.omid.library.bytedance2.adsession.AdSession;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;

import java.util.Set;

public class HtmlAdSession {
    public final AdSession session;
    public final AdEvents events;
    public final View view;

    public HtmlAdSession(AdSession session, AdEvents events, View view) {
        this.session = session;
        this.events = events;
        this.view = view;
        if (session != null) {
            session.start();
        }
    }

    public void finish() {
        session.finish();
    }

    public void resume() {}

    public void pause() {}

    public void setVolume(boolean muted, float volume) {}

    public void setAudible(boolean audible) {}

    public void updateVideoPosition(float seconds, boolean started) {}

    public void notifyEvent(int type) {}

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        session.addFriendlyObstruction(view, purpose, null);
    }

    public void addFriendlyObstructions(Set<Pair<View, FriendlyObstructionPurpose>> obstructions) {
        for (Pair<View, FriendlyObstructionPurpose> p : obstructions) {
            addFriendlyObstruction(p.first, p.second);
        }
    }
}
