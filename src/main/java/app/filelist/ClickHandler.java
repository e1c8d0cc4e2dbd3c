package app.filelist;

import android.view.View;

import com.ironsource.x6_2;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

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
        x6_2 outer = (x6_2) target;
        x6_2.b_2 file = (x6_2.b_2) payload;

        Intrinsics.checkNotNull(outer, StringDecoder.decode("",""));
        Intrinsics.checkNotNull(file, StringDecoder.decode("",""));

        x6_2.a_2 cb = outer.i;
        if (cb != null) cb.a(file);
      }
    }
  }
}
