package model;

/** What the home screen starts with: whether to open the browser page, and the link to open (or none). */
public final class Setting {
    public final boolean enabled;
    public final String label;

    public Setting(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }
}
