/*
 * Supplies the entries and placement of a popup window bound to a MarkListFragment. createItems
 * returns a new list of five MenuItem2 entries, each built from a string resource id. getGravity
 * picks a top corner according to the text direction of the locale.
 */
package app.menu;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.download.center.goodtool.R;

import app.ui.popup2.ItemPopupWindow;
import app.ui.tab.MarkListFragment;
import app.menu2.MenuItem2;

public final class MenuItemList extends ItemPopupWindow<Integer> {
    
    public MenuItemList(final MarkListFragment bindingProvider) {
        super(bindingProvider, null);
    }
    
    @NonNull
    @Override
    public final ArrayList createItems() {
        ArrayList list = new ArrayList();
        list.add(new MenuItem2(R.string.open));
        list.add(new MenuItem2(R.string.edit));
        list.add(new MenuItem2(2131952189));
        list.add(new MenuItem2(R.string.copy_link));
        list.add(new MenuItem2(2131952177));
        return list;
    }
    
    @Override
    public final int getGravity() {
        // Gravity.TOP | Gravity.START, otherwise Gravity.TOP | Gravity.END
        return ItemPopupWindow.isRtlLocale() ? 8388659 : 8388661;
    }
}
