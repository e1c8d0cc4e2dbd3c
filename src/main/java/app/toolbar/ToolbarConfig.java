/*
 * Defines a popup of five menu items built from string resource ids and anchors it at the top, on
 * the end side for the current layout direction.
 */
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
        // A new list is built on every call, and the items keep the order they are added in.
        ArrayList items = new ArrayList();
        /* Add the menu items */
        items.add(new MenuItem2(2131952187));
        items.add(new MenuItem2(2131952189));
        items.add(new MenuItem2(2131952181));
        items.add(new MenuItem2(2131952179));
        items.add(new MenuItem2(2131952177));
        return items;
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
