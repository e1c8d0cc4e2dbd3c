/*
 * Minimal list row holding only a plain, unstyled title built from the given string; it has no
 * details text, and toString wraps that title in decoded labels.
 */
package com.applovin.impl.mediation.debugger.ui.item;

import android.text.SpannedString;

import strings.StringDecoder;

public class TextListItem
        extends AdUnitListItemBase {
    public TextListItem(final String string) {
        super(ListItemType.TEXT);
        this.titleText = new SpannedString(string);
    }

    @Override
    public String toString() {
        return StringDecoder.decode(
                "",
                ""
        )
                + titleText + StringDecoder.decode(
                "",
                ""
        );
    }


}
