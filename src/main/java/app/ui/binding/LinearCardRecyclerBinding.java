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
   public final Card crdInfo;
   @NonNull
   public final LinearLayout llAdView;
   @NonNull
   public final RecyclerView rvList;
   @NonNull
   public final ConstraintLayout rootView;

   public LinearCardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llAdView, @NonNull Card crdInfo, @NonNull RecyclerView rvList) {
      this.rootView = rootView;
      this.llAdView = llAdView;
      this.crdInfo = crdInfo;
      this.rvList = rvList;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
