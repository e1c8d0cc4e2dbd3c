/*
 * Collects the seventeen views of one page layout as final, non-null fields: the root and two
 * nested constraint layouts, one button, seven image views and six text views. Nothing here reads
 * or changes them; the fragment that builds the binding sets text, images and visibility through
 * these fields, and getRoot returns the root constraint layout for the host to attach.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of an intro page that its fragment binds. */
public final class PageBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatButton actionButton;
   @NonNull
   public final ConstraintLayout lastPageLayout;
   @NonNull
   public final ConstraintLayout secondaryLayout;
   @NonNull
   public final AppCompatImageView closeIcon;
   @NonNull
   public final AppCompatImageView extraImage;
   /**
    * The three indicator images are separate fields rather than an array, so code that marks the
    * current step must pick each by name.
    */
   @NonNull
   public final AppCompatImageView indicatorOne;
   @NonNull
   public final AppCompatImageView indicatorTwo;
   @NonNull
   public final AppCompatImageView indicatorThree;
   @NonNull
   public final AppCompatImageView firstImage;
   @NonNull
   public final AppCompatImageView secondImage;
   @NonNull
   public final AppCompatTextView descriptionText;
   @NonNull
   public final AppCompatTextView highlightText;
   @NonNull
   public final AppCompatTextView firstCaption;
   @NonNull
   public final AppCompatTextView altCaption;
   @NonNull
   public final AppCompatTextView stepText;
   @NonNull
   public final AppCompatTextView secondCaption;

   /**
    * Every argument is positional and several share a type (three constraint layouts, seven image
    * views, six text views), so swapping two of the same type compiles yet binds the wrong view;
    * the assignments below follow the parameter order exactly.
    */
   public PageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout lastPageLayout, @NonNull ConstraintLayout secondaryLayout, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView extraImage, @NonNull AppCompatImageView indicatorOne, @NonNull AppCompatImageView indicatorTwo, @NonNull AppCompatImageView indicatorThree, @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView highlightText, @NonNull AppCompatTextView firstCaption, @NonNull AppCompatTextView altCaption, @NonNull AppCompatTextView stepText, @NonNull AppCompatTextView secondCaption) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.lastPageLayout = lastPageLayout;
      this.secondaryLayout = secondaryLayout;
      this.closeIcon = closeIcon;
      this.extraImage = extraImage;
      this.indicatorOne = indicatorOne;
      this.indicatorTwo = indicatorTwo;
      this.indicatorThree = indicatorThree;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.descriptionText = descriptionText;
      this.highlightText = highlightText;
      this.firstCaption = firstCaption;
      this.altCaption = altCaption;
      this.stepText = stepText;
      this.secondCaption = secondCaption;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
