/*
 * Popup window offering cancel, pause, play and delete actions as string-resource items, placed at
 * the top edge. getGravity swaps END for START in right-to-left locales.
 */
package ui.popup;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import app.ui.popup2.ItemPopupWindow;
import com.download.center.goodtool.R;
import java.util.ArrayList;
import app.menu2.MenuItem2;

public final class PopupOptions extends ItemPopupWindow<Object> {
    public PopupOptions(Context context) {
        super(context, null);
    }

    @NonNull
    @Override
    public ArrayList<MenuItem2> createItems() {
        // A new list is built on every call, and its order is the order shown in the popup.
        ArrayList<MenuItem2> items = new ArrayList<>();

        items.add(new MenuItem2(R.string.action_cancel));
        items.add(new MenuItem2(R.string.action_pause));
        items.add(new MenuItem2(R.string.action_play));
        items.add(new MenuItem2(R.string.action_delete));

        return items;
    }

    @Override
    public int getGravity() {
        // RTL locales get START and every other locale gets END; both are combined with TOP.
        if (isRtlLocale()) {
            return Gravity.START | Gravity.TOP;
        }
        return Gravity.END | Gravity.TOP;
    }
}
