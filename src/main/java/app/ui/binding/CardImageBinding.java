/*
 * Holds references to a layout whose root is a CardView rather than a ConstraintLayout, with five
 * image views and two text views. Each field is final and set once by the constructor, and getRoot
 * returns the card itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
   @NonNull
   public final AppCompatImageView imgCheck;
   @NonNull
   public final AppCompatImageView imgCover;
   @NonNull
   public final AppCompatImageView imgLogo;
   @NonNull
   public final AppCompatImageView imgPlay;
   @NonNull
   public final AppCompatImageView imgStar;
   @NonNull
   public final CardView rootView;
   @NonNull
   public final AppCompatTextView txtSubTitle;
   @NonNull
   public final AppCompatTextView txtTitle;

   /**
    * The five image views are matched only by position: imgCover, imgCheck, imgLogo, imgPlay,
    * imgStar. The two text views follow as title then subtitle; any reordering compiles but
    * mis-binds.
    */
   public CardImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imgCover, @NonNull AppCompatImageView imgCheck, @NonNull AppCompatImageView imgLogo, @NonNull AppCompatImageView imgPlay, @NonNull AppCompatImageView imgStar, @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtSubTitle) {
      this.rootView = rootView;
      this.imgCover = imgCover;
      this.imgCheck = imgCheck;
      this.imgLogo = imgLogo;
      this.imgPlay = imgPlay;
      this.imgStar = imgStar;
      this.txtTitle = txtTitle;
      this.txtSubTitle = txtSubTitle;
   }

   /**
    * Returns the CardView root, widened to View.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
