// Stand-in for the ad SDK's debugger list row under its short name (AppLovin SDK, not served): the copy's
// AdUnitListItemBase, made through the builder the short-named screens use (type, title, details,
// whether it can be opened).
package com.applovin.impl.mediation.debugger.ui.d;

import android.content.Context;
import android.text.SpannedString;

import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItemBase;

public class c_2 extends AdUnitListItemBase {
    public enum b_2 {
        ate(ListItemType.DETAIL);

        final ListItemType type;

        b_2(ListItemType type) {
            this.type = type;
        }
    }

    private boolean enabled;

    protected c_2(ListItemType type) {
        super(type);
    }

    public static a_2 a(b_2 type) {
        return new a_2(type);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public static class a_2 {
        private final c_2 item;

        a_2(b_2 type) {
            item = new c_2(type.type);
        }

        public a_2 a(SpannedString title) {
            item.titleText = title;
            return this;
        }

        public a_2 bP(String title) {
            return a(new SpannedString(title));
        }

        public a_2 b(SpannedString details) {
            item.detailsText = details;
            return this;
        }

        public a_2 y(Context context) {
            return this;
        }

        public a_2 aF(boolean enabled) {
            item.enabled = enabled;
            return this;
        }

        public c_2 xl() {
            return item;
        }
    }
}
