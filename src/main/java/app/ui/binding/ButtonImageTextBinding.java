/*
 * Holds references to a ConstraintLayout layout with two buttons, four image views and one text
 * view, filled once by the constructor and never reassigned. Callers reach each view through its
 * public final field and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonImageTextBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton btnNegative;
   @NonNull
   public final AppCompatButton btnPositive;
   @NonNull
   public final AppCompatImageView imgCenter;
   @NonNull
   public final AppCompatImageView imgIcon;
   @NonNull
   public final AppCompatImageView imgLeft;
   @NonNull
   public final AppCompatImageView imgRight;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatTextView txtInfo;

   /**
    * Same-typed parameters are told apart only by position: btnPositive before btnNegative, then
    * imgIcon, imgLeft, imgRight and imgCenter in that order. Passing them in another order still
    * compiles and silently binds the wrong view to each field.
    */
   public ButtonImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPositive, @NonNull AppCompatButton btnNegative, @NonNull AppCompatImageView imgIcon, @NonNull AppCompatImageView imgLeft, @NonNull AppCompatImageView imgRight, @NonNull AppCompatImageView imgCenter, @NonNull AppCompatTextView txtInfo) {
      this.rootView = rootView;
      this.btnPositive = btnPositive;
      this.btnNegative = btnNegative;
      this.imgIcon = imgIcon;
      this.imgLeft = imgLeft;
      this.imgRight = imgRight;
      this.imgCenter = imgCenter;
      this.txtInfo = txtInfo;
   }

   /**
    * Returns the same root instance on every call, as ViewBinding requires.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
