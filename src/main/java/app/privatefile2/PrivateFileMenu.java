/*
 * Defines a popup for PrivateFileActivity with three MenuItem2 entries built from fixed string
 * resource ids, shown in the listed order. Its gravity follows the direction of the locale.
 */
package app.privatefile2;

import androidx.annotation.NonNull;

import app.ui.popup2.ItemPopupWindow;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;

import java.util.ArrayList;

import app.menu2.MenuItem2;

public final class PrivateFileMenu extends ItemPopupWindow<Object> {
    @Override
    @NonNull
    public final ArrayList createItems() {
        // A new list is built on each call, so no caller shares another's items.
        ArrayList items = new ArrayList();
        items.add(new MenuItem2(2131952187));
        items.add(new MenuItem2(2131952189));
        items.add(new MenuItem2(2131952177));
        return items;
    }

    public PrivateFileMenu(PrivateFileActivity privateFileActivity) {
        super(privateFileActivity, null);
    }

    // Top-start or top-end gravity
    @Override
    public final int getGravity() {
        // RTL locales get the first value, and all other locales get the second.
        return isRtlLocale() ? 8388659 : 8388661;
    }
}
