/*
 * Holds references to a ConstraintLayout layout with one image view and one text view, set once by
 * the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
   @NonNull
   public final AppCompatImageView iconImage;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatTextView titleText;

   /**
    * Image before text; distinct types make a swap a compile error.
    */
   public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText) {
      this.rootView = rootView;
      this.iconImage = iconImage;
      this.titleText = titleText;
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
