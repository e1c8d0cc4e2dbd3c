/*
 * Holds references to a ConstraintLayout panel: two buttons, two inner ConstraintLayouts, a
 * FrameLayout, an image view, a LinearLayout and a RecyclerView. All nine fields are final and set
 * once by the constructor, and getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
   @NonNull
   public final FrameLayout frameView;
   @NonNull
   public final LinearLayout bottomLayout;
   @NonNull
   public final RecyclerView listRecycler;
   @NonNull
   public final ConstraintLayout footerLayout;
   @NonNull
   public final ConstraintLayout headerLayout;
   @NonNull
   public final AppCompatButton negativeButton;
   @NonNull
   public final AppCompatButton positiveButton;
   @NonNull
   public final AppCompatImageView iconImage;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Two type clashes depend on position: positiveButton precedes negativeButton, and the outer
    * root comes first while headerLayout precedes footerLayout among the inner ConstraintLayouts.
    * Any reordering within these groups compiles and silently binds the wrong view, so keep call
    * sites in this exact order.
    */
   public ListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout, @NonNull FrameLayout frameView, @NonNull AppCompatImageView iconImage, @NonNull LinearLayout bottomLayout, @NonNull RecyclerView listRecycler) {
      this.rootView = rootView;
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.frameView = frameView;
      this.iconImage = iconImage;
      this.bottomLayout = bottomLayout;
      this.listRecycler = listRecycler;
   }

   /**
    * Returns the outer root, not the header or footer layout.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
