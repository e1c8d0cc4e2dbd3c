package app.toolbar;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.menu2.MenuItem2;
import app.ui.popup2.ItemPopupWindow;

public final class ToolbarConfig extends ItemPopupWindow<Object> {
    @Override
    @NonNull
    public final ArrayList createItems() {
        ArrayList arrayList = new ArrayList();
        /* Add the menu items */
        arrayList.add(new MenuItem2(2131952187));
        arrayList.add(new MenuItem2(2131952189));
        arrayList.add(new MenuItem2(2131952181));
        arrayList.add(new MenuItem2(2131952179));
        arrayList.add(new MenuItem2(2131952177));
        return arrayList;
    }

    public ToolbarConfig(Context context) {
        super(context, null);
    }

    @Override
    public final int getGravity() {
        // TOP | START when isRtlLocale(), otherwise TOP | END
        return ItemPopupWindow.isRtlLocale() ? 8388659 : 8388661;
    }
}
