/*
 * Holds references to only two views of a ConstraintLayout layout: the root and a Card. The
 * constructor receives more views than it keeps, so the fields expose only these two, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;

public final class CardOnlyBinding implements ViewBinding {
   @NonNull
   public final Card crdInfo;
   @NonNull
   public final ConstraintLayout rootView;

   // The layouts and the list are taken but not kept.
   public CardOnlyBinding(@NonNull ConstraintLayout rootView, @NonNull Card crdInfo, @NonNull LinearLayout layout, @NonNull LinearLayout layout1, @NonNull RecyclerView view) {
      // Because only root and card are stored, any later need for the other views means finding
      // them on the root.
      this.rootView = rootView;
      this.crdInfo = crdInfo;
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
