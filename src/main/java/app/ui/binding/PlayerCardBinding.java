package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class PlayerCardBinding implements ViewBinding {
   @NonNull
   public final Card crdInfo;
   @NonNull
   public final AppCompatImageView imgLeft;
   @NonNull
   public final AppCompatImageView imgRight;
   @NonNull
   public final ConstraintLayout loPlayer;
   @NonNull
   public final StyledPlayerView pvPlayer;
   @NonNull
   public final ConstraintLayout rootView;

   public PlayerCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgLeft, @NonNull AppCompatImageView imgRight, @NonNull ConstraintLayout loPlayer, @NonNull Card crdInfo, @NonNull StyledPlayerView pvPlayer) {
      this.rootView = rootView;
      this.imgLeft = imgLeft;
      this.imgRight = imgRight;
      this.loPlayer = loPlayer;
      this.crdInfo = crdInfo;
      this.pvPlayer = pvPlayer;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
