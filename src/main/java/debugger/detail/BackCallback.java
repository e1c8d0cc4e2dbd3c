package debugger.detail;

import androidx.activity.OnBackPressedCallback;

// Custom callback to handle back press
public final class BackCallback extends OnBackPressedCallback {
    public BackCallback() {
        super(true); // Enable the callback
    }

    @Override
    public final void handleOnBackPressed() {
        // Swallow the back press
    }
}
