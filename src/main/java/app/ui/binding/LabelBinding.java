/*
 * Wraps a ConstraintLayout root and its single label text view, so the label can be set through a
 * field and the layout attached through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding
        implements
            ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Both references are stored as passed, with no lookup or null check.
     */
    public LabelBinding(@NonNull ConstraintLayout rootLayout,
                        @NonNull AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
