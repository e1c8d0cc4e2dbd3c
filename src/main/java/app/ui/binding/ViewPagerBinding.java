/*
 * Holds a ConstraintLayout root and a ViewPager2, both set once by the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ViewPager2 viewPager;

   /**
    * Stores both references unchanged.
    */
   public ViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.viewPager = viewPager;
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
