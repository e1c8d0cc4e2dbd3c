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
   public final LinearLayout llList;
   @NonNull
   public final RecyclerView rvList;
   @NonNull
   public final ConstraintLayout clFooter;
   @NonNull
   public final ConstraintLayout clHeader;
   @NonNull
   public final AppCompatButton btnNegative;
   @NonNull
   public final AppCompatButton btnPositive;
   @NonNull
   public final AppCompatImageView imgTop;
   @NonNull
   public final ConstraintLayout rootView;

   public ListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnPositive, @NonNull AppCompatButton btnNegative, @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clFooter, @NonNull FrameLayout frameView, @NonNull AppCompatImageView imgTop, @NonNull LinearLayout llList, @NonNull RecyclerView rvList) {
      this.rootView = rootView;
      this.btnPositive = btnPositive;
      this.btnNegative = btnNegative;
      this.clHeader = clHeader;
      this.clFooter = clFooter;
      this.frameView = frameView;
      this.imgTop = imgTop;
      this.llList = llList;
      this.rvList = rvList;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
