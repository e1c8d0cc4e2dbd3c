// Shared by the ad SDK stand-ins (TradPlus, AnyThink, Pangle, AdMob, IronSource): the plain
// placeholder ad they all load instead of a network ad, a solid view saying "Ad", no network.
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderAd {
    private PlaceholderAd() {
    }

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        view.setMinimumHeight(150);
        return view;
    }

    // Shows the ad full screen in its own activity over the caller, as the networks do: it is reported
    // shown once that activity is up (the caller paused), a tap reports a click, leaving it the close.
    public static void showFullScreen(Activity activity, Runnable onShown, Runnable onClick, Runnable onClose) {
        PlaceholderAdActivity.pending = new Runnable[]{onShown, onClick, onClose};
        activity.startActivity(new Intent(activity, PlaceholderAdActivity.class));
    }
}
