// Shared by the ad SDK stand-ins: the full-screen placeholder ad, a solid view saying "Ad" in an
// activity of its own, reporting shown, clicked and closed to the network that showed it.
package adstandin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public final class PlaceholderAdActivity extends Activity {
    static Runnable[] pending;
    private Runnable[] callbacks;
    private boolean shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbacks = pending;
        pending = null;
        if (callbacks == null) {
            finish();
            return;
        }
        TextView view = PlaceholderAd.view(this);
        view.setOnClickListener(v -> callbacks[1].run());
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shown) {
            shown = true;
            callbacks[0].run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callbacks != null && isFinishing()) {
            callbacks[2].run();
        }
    }
}
