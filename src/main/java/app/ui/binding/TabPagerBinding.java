/*
 * Holds references to a ConstraintLayout layout with a check box, three image views, a TabLayout
 * and a ViewPager2, all set once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
   @NonNull
   public final AppCompatCheckBox ckSelect;
   @NonNull
   public final AppCompatImageView imgAdd;
   @NonNull
   public final AppCompatImageView imgLeft;
   @NonNull
   public final AppCompatImageView imgRight;
   @NonNull
   public final TabLayout tlTabs;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ViewPager2 vpPager;

   /**
    * The three image views share a type and bind by position: imgLeft, imgAdd, imgRight. This
    * differs from the field declaration order, so follow the parameter list; a wrong order
    * compiles but mis-binds.
    */
   public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox ckSelect, @NonNull AppCompatImageView imgLeft, @NonNull AppCompatImageView imgAdd, @NonNull AppCompatImageView imgRight, @NonNull TabLayout tlTabs, @NonNull ViewPager2 vpPager) {
      this.rootView = rootView;
      this.ckSelect = ckSelect;
      this.imgLeft = imgLeft;
      this.imgAdd = imgAdd;
      this.imgRight = imgRight;
      this.tlTabs = tlTabs;
      this.vpPager = vpPager;
   }

   /**
    * Returns the stored root on every call.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
