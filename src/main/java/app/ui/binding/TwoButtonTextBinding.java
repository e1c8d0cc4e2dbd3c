/*
 * Holds references to a ConstraintLayout layout with two buttons and a text view, set once by the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonTextBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton btnNegative;
   @NonNull
   public final AppCompatButton btnPositive;
   @NonNull
   public final AppCompatTextView txtInfo;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The buttons share a type: btnPositive must come before btnNegative, or each field silently
    * holds the other button.
    */
   public TwoButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPositive, @NonNull AppCompatButton btnNegative, @NonNull AppCompatTextView txtInfo) {
      this.rootView = rootView;
      this.btnPositive = btnPositive;
      this.btnNegative = btnNegative;
      this.txtInfo = txtInfo;
   }

   /**
    * Returns the stored root, widened to View.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
