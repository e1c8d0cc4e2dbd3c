/*
 * Holds references to a ConstraintLayout layout with a FrameLayout and a check box, set once by
 * the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxFrameBinding implements ViewBinding {
   @NonNull
   public final AppCompatCheckBox ckSwitch;
   @NonNull
   public final FrameLayout frameView;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The frame comes before the check box here, the reverse of the field declarations; distinct
    * types keep a swap from compiling.
    */
   public CheckBoxFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameView, @NonNull AppCompatCheckBox ckSwitch) {
      this.rootView = rootView;
      this.frameView = frameView;
      this.ckSwitch = ckSwitch;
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
