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
   public final ViewPager2 vpPager;

   public ViewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpPager) {
      this.rootView = rootView;
      this.vpPager = vpPager;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
