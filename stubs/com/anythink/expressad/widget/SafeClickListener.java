// Stand-in for the AnyThink SDK's click guard (the SDK is not served): a click within half a second
// of the last one is dropped.
package com.anythink.expressad.widget;

import android.os.SystemClock;
import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClick;

    public abstract void onSafeClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= 500) {
            lastClick = now;
            onSafeClick(view);
        }
    }
}
