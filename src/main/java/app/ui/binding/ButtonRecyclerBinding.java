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
   public final AppCompatButton btnButton;
   @NonNull
   public final ConstraintLayout clFooter;
   @NonNull
   public final ConstraintLayout clHeader;
   @NonNull
   public final FrameLayout frameView;
   @NonNull
   public final RecyclerView rvList;
   @NonNull
   public final ConstraintLayout rootView;

   public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnButton, @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clFooter, @NonNull FrameLayout frameView, @NonNull RecyclerView rvList) {
      this.rootView = rootView;
      this.btnButton = btnButton;
      this.clHeader = clHeader;
      this.clFooter = clFooter;
      this.frameView = frameView;
      this.rvList = rvList;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
