/*
 * Holds references to a ConstraintLayout layout with an EditText and a LinearLayout, each set once
 * by the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditLinearBinding implements ViewBinding {
   @NonNull
   public final EditText edtName;
   @NonNull
   public final LinearLayout llList;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Arguments are stored as given, with no lookup or validation.
    */
   public EditLinearBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtName, @NonNull LinearLayout llList) {
      this.rootView = rootView;
      this.edtName = edtName;
      this.llList = llList;
   }

   /**
    * Returns the stored root on every call.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
