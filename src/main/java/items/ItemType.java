package items;

// The kind of an IndexedItem row: a section header, a path, a value, an action, or a plain entry.
public enum ItemType {
    DEFAULT,
    HEADER,
    PATH,
    VALUE,
    ACTION
}
