/*
 * Holds direct references to the views of one layout: a ConstraintLayout root with a bottom
 * navigation bar, a LinearLayout and a ViewPager2. All four references are final and set once by
 * the constructor, and getRoot exposes the root through the ViewBinding interface.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavPagerBinding implements ViewBinding {
   @NonNull
   public final BottomNavigationView bnvNavigation;
   @NonNull
   public final LinearLayout llAdView;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ViewPager2 vpPager;

   public BottomNavPagerBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bnvNavigation, @NonNull LinearLayout llAdView, @NonNull ViewPager2 vpPager) {
      this.rootView = rootView;
      this.bnvNavigation = bnvNavigation;
      this.llAdView = llAdView;
      this.vpPager = vpPager;
   }

   /**
    * Returns the stored root widened to View; the typed field remains for
    * ConstraintLayout-specific calls.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
