/*
 * Holds a LinearLayout root and one text view, both set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding implements ViewBinding {
   @NonNull
   public final AppCompatTextView txtName;
   @NonNull
   public final LinearLayout rootView;

   /**
    * Stores both references unchanged.
    */
   public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView txtName) {
      this.rootView = rootView;
      this.txtName = txtName;
   }

   /**
    * Returns the LinearLayout root widened to View.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
