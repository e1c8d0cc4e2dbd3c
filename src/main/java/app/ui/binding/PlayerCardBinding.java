/*
 * Holds references to a ConstraintLayout layout with two image views, an inner ConstraintLayout, a
 * Card and an ExoPlayer StyledPlayerView. Each field is final and set once by the constructor;
 * getRoot returns the outer root.
 */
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
   public final Card infoCard;
   @NonNull
   public final AppCompatImageView leftImage;
   @NonNull
   public final AppCompatImageView rightImage;
   @NonNull
   public final ConstraintLayout playerContainer;
   @NonNull
   public final StyledPlayerView playerView;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * Same-typed pairs are matched by position: leftImage before rightImage, and the outer root
    * first with playerContainer fourth. A swap within either pair compiles and mis-binds silently.
    */
   public PlayerCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage, @NonNull ConstraintLayout playerContainer, @NonNull Card infoCard, @NonNull StyledPlayerView playerView) {
      this.rootView = rootView;
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.playerContainer = playerContainer;
      this.infoCard = infoCard;
      this.playerView = playerView;
   }

   /**
    * Returns the outer root rather than the player container.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
