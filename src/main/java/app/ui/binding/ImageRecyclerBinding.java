/*
 * Holds references to a ConstraintLayout layout with two image views and a RecyclerView, fixed
 * once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageRecyclerBinding implements ViewBinding {
   @NonNull
   public final AppCompatImageView imgLeft;
   @NonNull
   public final AppCompatImageView imgRight;
   @NonNull
   public final RecyclerView rvList;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The two image views share a type: imgLeft must come before imgRight, or the fields point at
    * each other's view without any compile error.
    */
   public ImageRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgLeft, @NonNull AppCompatImageView imgRight, @NonNull RecyclerView rvList) {
      this.rootView = rootView;
      this.imgLeft = imgLeft;
      this.imgRight = imgRight;
      this.rvList = rvList;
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
