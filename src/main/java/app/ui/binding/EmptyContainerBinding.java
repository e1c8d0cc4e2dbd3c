/*
 * Wraps a layout whose only bound view is its LinearLayout root, so getRoot returns that same view
 * and no child references are kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public EmptyContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
