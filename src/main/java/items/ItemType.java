package items;

/**
 * The kind of a settings row (IndexedItem.source): a section header, the download path, a value that
 * opens a choice, an action, or a plain row.
 */
public enum ItemType {
    HEADER,
    PATH,
    VALUE,
    ACTION,
    DEFAULT
}
