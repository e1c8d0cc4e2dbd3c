/*
 * Holds references to a ConstraintLayout layout with a button, two inner ConstraintLayouts, a
 * FrameLayout and a RecyclerView. All fields are final and set once by the constructor; getRoot
 * returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonRecyclerBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton actionButton;
   @NonNull
   public final ConstraintLayout footerLayout;
   @NonNull
   public final ConstraintLayout headerLayout;
   @NonNull
   public final FrameLayout contentFrame;
   @NonNull
   public final RecyclerView listRecycler;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Three parameters share the ConstraintLayout type, so position alone separates them: the outer
    * root first, then headerLayout, then footerLayout after the button. A wrong order compiles and
    * silently binds the wrong container.
    */
   public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout, @NonNull FrameLayout contentFrame, @NonNull RecyclerView listRecycler) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.contentFrame = contentFrame;
      this.listRecycler = listRecycler;
   }

   /**
    * Returns the outer root, not either inner layout.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
