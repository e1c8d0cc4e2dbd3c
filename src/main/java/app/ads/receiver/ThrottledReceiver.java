package app.ads.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Registered by the Application at start for its (hidden) action; nothing in the app shows its work. */
public final class ThrottledReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
