package items;

/**
 * The kind of a settings row (IndexedItem.source): a section header, the download path, a switch row,
 * a value that opens a choice, or an action. The settings taps (androidx.activity.result.ScreenActionCallback) read the
 * ordinals: 2 the switch rows, 3 the values, 4 the actions.
 */
public enum ItemType {
    HEADER,
    PATH,
    DEFAULT,
    VALUE,
    ACTION
}
