/*
 * Holds the intro screen's root ConstraintLayout and its ViewPager2 as final fields set once by
 * the constructor; getRoot hands back the root, the view the ViewBinding contract asks for.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** The intro screen's views: its page pager. */
public final class ActivitySplashBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ViewPager2 viewpager;

   public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewpager) {
      this.rootView = rootView;
      this.viewpager = viewpager;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
