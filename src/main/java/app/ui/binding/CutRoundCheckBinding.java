/*
 * Holds references to a ConstraintLayout layout with a check box, a CutRound view, an image view,
 * a RecyclerView and two text views. All are final and set once by the constructor, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.CutRound;

public final class CutRoundCheckBinding implements ViewBinding {
   @NonNull
   public final AppCompatCheckBox ckSelect;
   @NonNull
   public final AppCompatImageView imgIcon;
   @NonNull
   public final CutRound pCutround;
   @NonNull
   public final RecyclerView rvList;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatTextView txtDescription;
   @NonNull
   public final AppCompatTextView txtTitle;

   /**
    * The two text views share a type and are matched by position: txtTitle before txtDescription.
    * Passing them the other way compiles but swaps which text each field controls. The other
    * parameters differ in type.
    */
   public CutRoundCheckBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox ckSelect, @NonNull CutRound pCutround, @NonNull AppCompatImageView imgIcon, @NonNull RecyclerView rvList, @NonNull AppCompatTextView txtTitle, @NonNull AppCompatTextView txtDescription) {
      this.rootView = rootView;
      this.ckSelect = ckSelect;
      this.pCutround = pCutround;
      this.imgIcon = imgIcon;
      this.rvList = rvList;
      this.txtTitle = txtTitle;
      this.txtDescription = txtDescription;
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
