package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
   @NonNull
   public final AppCompatImageView imgIcon;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatTextView txtInfo;

   public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgIcon, @NonNull AppCompatTextView txtInfo) {
      this.rootView = rootView;
      this.imgIcon = imgIcon;
      this.txtInfo = txtInfo;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
