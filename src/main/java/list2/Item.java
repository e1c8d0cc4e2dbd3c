package list2;

import webhistory.WebHistoryEntry;

public abstract class Item {
    public final int viewType;

    public Item(int viewType) {
        this.viewType = viewType;
    }

    /** Section header showing a string resource (view type 2). */
    public static final class HeaderItem extends Item {
        public final int titleResId;

        public HeaderItem(int titleResId) {
            super(2);
            this.titleResId = titleResId;
        }
    }

    /** Web history entry row (view type 1). */
    public static final class TextItem extends Item {
        public final WebHistoryEntry data;

        public TextItem(WebHistoryEntry data) {
            super(1);
            this.data = data;
        }
    }
}
