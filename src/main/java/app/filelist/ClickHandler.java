package app.filelist;

import android.view.View;

// Click listener chosen by kind. The other case (an IronSource SDK list's item click, com.ironsource.x6_2) is
// built by the SDK's own code, which is not here, and no file of the app creates it, so only kind 0 is here.
public final class ClickHandler implements View.OnClickListener{

  public final Object payload;
  public final Object target;
  public final int kind;

  public ClickHandler(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public void onClick(View v) {
    switch (kind) {

      case 0 -> { // FileSelectAdapter
        FileSelectAdapter outer = (FileSelectAdapter) target;
        FileSelectAdapter.ItemViewHolder holder = (FileSelectAdapter.ItemViewHolder) payload;
        int pos = holder.getAbsoluteAdapterPosition();
        outer.selectPosition(pos);
      }

      default -> {
      }
    }
  }
}
