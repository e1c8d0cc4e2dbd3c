/*
 * Popup window whose items are two fixed MenuItem2 entries, aligned to the end edge.
 */
package app.ui.popup;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.ui.popup2.ItemPopupWindow;
import app.menu2.MenuItem2;

public final class EndAlignedMenu extends ItemPopupWindow<Object> {

    public EndAlignedMenu(Context context) {
        super(context, null);
    }

    @Override
    public final int getGravity() {
        // END follows layout direction: right in left-to-right layouts, left in right-to-left
        // ones.
        return Gravity.END;
    }

    @NonNull
    @Override
    public final ArrayList<MenuItem2<Object>> createItems() {
        // A new list is built on each call, with the entries in the order added.
        ArrayList<MenuItem2<Object>> list = new ArrayList<>();
        list.add(new MenuItem2<>(2131952185));
        list.add(new MenuItem2<>(2131952188));
        return list;
    }
}
