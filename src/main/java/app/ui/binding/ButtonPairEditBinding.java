/*
 * Holds references to a ConstraintLayout layout with two buttons, an editable text field and an
 * image view. The constructor fills every field once, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonPairEditBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton btnPositive;
   @NonNull
   public final AppCompatEditText edtUrl;
   @NonNull
   public final AppCompatImageView imgFolder;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatButton txtSave;

   /**
    * Both buttons share a type, so argument order matters: btnPositive comes second and txtSave
    * third, and txtSave is a button, not a text view. Swapping them compiles but binds each field
    * to the other view.
    */
   public ButtonPairEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPositive, @NonNull AppCompatButton txtSave, @NonNull AppCompatEditText edtUrl, @NonNull AppCompatImageView imgFolder) {
      this.rootView = rootView;
      this.btnPositive = btnPositive;
      this.txtSave = txtSave;
      this.edtUrl = edtUrl;
      this.imgFolder = imgFolder;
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
