/*
 * Groups one screen's already-inflated views as final, non-null fields so callers reach them
 * without lookups; the constructor is the only place they are set, and getRoot hands back the
 * constraint layout that the host attaches as this binding's top view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The text input screen's views: its confirm button, text field and back icon. */
public final class FragmentInputBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatButton confirmButton;
   @NonNull
   public final AppCompatEditText inputText;
   @NonNull
   public final AppCompatImageView iconView;

   /**
    * Takes views that were found beforehand and does no lookup or check itself, so the caller must
    * pass the matching children.
    */
   public FragmentInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton confirmButton, @NonNull AppCompatEditText inputText, @NonNull AppCompatImageView iconView) {
      this.rootView = rootView;
      this.confirmButton = confirmButton;
      this.inputText = inputText;
      this.iconView = iconView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
