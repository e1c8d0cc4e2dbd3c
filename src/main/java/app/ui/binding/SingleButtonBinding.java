/*
 * Holds a ConstraintLayout root and one button, both set once by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton btnButton;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Stores both references without lookup or validation.
    */
   public SingleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnButton) {
      this.rootView = rootView;
      this.btnButton = btnButton;
   }

   /**
    * Returns the stored root on every call, satisfying ViewBinding.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
