/*
 * Enabled at creation and does nothing, so back presses are swallowed while it is registered.
 */
package splash;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback() {
        super(true);
    }

    @Override
    public final void handleOnBackPressed() {}
}
