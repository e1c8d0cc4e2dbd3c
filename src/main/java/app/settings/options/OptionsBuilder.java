/*
 * Builds the item list for a popup menu whose selection type is Boolean. createItems reads the
 * inherited selected value and a flag stored in MmkvStore to decide which MenuItem2 entries
 * appear, and which one is marked checked.
 */
package app.settings.options;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.consent.MmkvStore;
import app.ui.popup2.ItemPopupWindow;
import app.menu2.MenuItem2;
import strings.StringDecoder;

public final class OptionsBuilder extends ItemPopupWindow<Boolean> {
    public OptionsBuilder(Context context, boolean allItemView) {
        super(context, allItemView);
    }

    @Override
    public final int getGravity() {
        return 8388613;
    }

    @NonNull
    @Override
    public final ArrayList createItems() {
        boolean enabled;
        ArrayList<MenuItem2> options = new ArrayList<>();
        options.add(new MenuItem2(2131952183));
        options.add(new MenuItem2(2131952182));
        options.add(new MenuItem2(2131952174));
        // Only an exact FALSE adds these two items. With TRUE the list has 5 items, with FALSE it
        // has 7, and with null it also has 5.
        if (Boolean.FALSE.equals(selected)) {
            options.add(new MenuItem2(2131952173));
            options.add(new MenuItem2(2131952175));
        }

        // The stored flag defaults to false when absent and only sets this item's checked mark.
        enabled = (boolean) MmkvStore.get(false, StringDecoder.decode("", ""));
        MenuItem2 menuItem2 = new MenuItem2(2131952178);

        menuItem2.checked = enabled;

        options.add(menuItem2);

        // A null selection falls through to the else item, the same as FALSE.
        if (Boolean.TRUE.equals(selected)) {
            options.add(new MenuItem2(2131952190));
        } else {
            options.add(new MenuItem2(2131952191));
        }

        return options;
    }

}
