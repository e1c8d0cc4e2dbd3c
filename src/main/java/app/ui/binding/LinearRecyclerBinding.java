/*
 * Holds a LinearLayout root and the RecyclerView inside it, both set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
   @NonNull
   public final RecyclerView rvList;
   @NonNull
   public final LinearLayout rootView;

   /**
    * The root here is a LinearLayout, not a ConstraintLayout.
    */
   public LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList) {
      this.rootView = rootView;
      this.rvList = rvList;
   }

   /**
    * Returns the LinearLayout root widened to View.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
