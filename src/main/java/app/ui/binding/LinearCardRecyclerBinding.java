/*
 * Holds references to a ConstraintLayout layout with a LinearLayout, a Card and a RecyclerView,
 * each set once by the constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;

public final class LinearCardRecyclerBinding implements ViewBinding {
   @NonNull
   public final Card infoCard;
   @NonNull
   public final LinearLayout containerLayout;
   @NonNull
   public final RecyclerView listRecycler;
   @NonNull
   public final ConstraintLayout rootView;

   /**
    * The container layout comes before the card, unlike the field declarations; all types differ,
    * so a swap fails to compile.
    */
   public LinearCardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout containerLayout, @NonNull Card infoCard, @NonNull RecyclerView listRecycler) {
      this.rootView = rootView;
      this.containerLayout = containerLayout;
      this.infoCard = infoCard;
      this.listRecycler = listRecycler;
   }

   /**
    * Returns the stored root, widened to View.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
