/*
 * Holds references to a ConstraintLayout layout with a SwitchCompat, an image view and a text
 * view, fixed once by the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchTextBinding implements ViewBinding {
   @NonNull
   public final AppCompatImageView imgIcon;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final SwitchCompat swIdInclude;
   @NonNull
   public final AppCompatTextView txtInfo;

   /**
    * The switch comes first, then image and text; distinct types turn any swap into a compile
    * error.
    */
   public SwitchTextBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat swIdInclude, @NonNull AppCompatImageView imgIcon, @NonNull AppCompatTextView txtInfo) {
      this.rootView = rootView;
      this.swIdInclude = swIdInclude;
      this.imgIcon = imgIcon;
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
