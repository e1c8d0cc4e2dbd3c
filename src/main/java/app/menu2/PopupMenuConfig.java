/*
 * Supplies a popup for the history screen with four fixed menu items, anchored to the top and to
 * the end side, or to the start side when the locale is right-to-left.
 */
package app.menu2;

import android.view.Gravity;

import androidx.annotation.NonNull;

import app.ui.history.HistoryActivity;
import app.menu2.MenuItem2;
import app.ui.popup2.ItemPopupWindow;

import java.util.ArrayList;

public final class PopupMenuConfig extends ItemPopupWindow<Integer> {

    @Override
    @NonNull
    public final ArrayList createItems() {
        // The items are created in this order, which is the order they appear in.
        ArrayList items = new ArrayList();
        items.add(new MenuItem2(2131952184));
        items.add(new MenuItem2(2131952189));
        items.add(new MenuItem2(2131952175));
        items.add(new MenuItem2(2131952177));
        return items;
    }

    public PopupMenuConfig(HistoryActivity historyActivity) {
        super(historyActivity, null);
    }

    @Override
    public final int getGravity() {
        return ItemPopupWindow.isRtlLocale() ? Gravity.START | Gravity.TOP : Gravity.END | Gravity.TOP;
    }
}
