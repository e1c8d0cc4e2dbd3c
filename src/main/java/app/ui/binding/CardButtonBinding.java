/*
 * Pairs a ConstraintLayout root with confirm and cancel buttons and a Card. TestDialogFragment
 * builds it in createBinding, wires both buttons in setupListeners and passes cardView to
 * AdManager as the container to show into, while DialogCallback hides that card.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;

public final class CardButtonBinding
        implements
            ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatButton cancelButton;
    /**
     * DialogCallback.onStop sets this to View.GONE, which removes it from the layout as well as
     * from sight.
     */
    @NonNull
    public final Card cardView;

    public CardButtonBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull AppCompatButton confirmButton,
                             @NonNull AppCompatButton cancelButton,
                             @NonNull Card cardView) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
