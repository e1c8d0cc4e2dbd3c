// Stand-in for the ad SDK's playable loading view (com.bytedance.sdk.openadsdk.core.widget.PlayableLoadingView, not in the copy): a frame with a play view, timed while it shows (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

public class PlayableLoadingView extends FrameLayout {
    private final View playView;
    private long shownAt;
    private boolean reported;

    public PlayableLoadingView(Context context) {
        super(context);
        playView = new View(context);
        addView(playView);
    }

    public void show() {
        setVisibility(VISIBLE);
        shownAt = SystemClock.elapsedRealtime();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setProgress(int progress) {}

    public View getPlayView() {
        return playView;
    }

    /** Whether the loading time was reported; it is once it has been read. */
    public boolean hasReported() {
        return reported;
    }

    public long getDisplayDuration() {
        reported = true;
        return shownAt == 0 ? 0 : SystemClock.elapsedRealtime() - shownAt;
    }
}
