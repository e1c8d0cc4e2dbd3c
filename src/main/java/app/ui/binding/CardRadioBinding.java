/*
 * Holds references to a ConstraintLayout layout with a button, a Card, an image view and a
 * RadioGroup. Every field is final and assigned once in the constructor, and getRoot supplies the
 * root for the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;

public final class CardRadioBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton btnNegative;
   @NonNull
   public final Card crdInfo;
   @NonNull
   public final AppCompatImageView imgIcon;
   @NonNull
   public final RadioGroup rdGroup;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Every non-root parameter has a distinct type, so a swapped argument is a compile error rather
    * than a silent mis-binding.
    */
   public CardRadioBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNegative, @NonNull Card crdInfo, @NonNull AppCompatImageView imgIcon, @NonNull RadioGroup rdGroup) {
      this.rootView = rootView;
      this.btnNegative = btnNegative;
      this.crdInfo = crdInfo;
      this.imgIcon = imgIcon;
      this.rdGroup = rdGroup;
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
