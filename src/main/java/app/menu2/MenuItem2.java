package app.menu2;

/**
 * One entry of a popup menu: the string id it shows, which is also the id its listener tests,
 * and whether its switch is on.
 */
public final class MenuItem2<T> {

    public final int id;

    public final int text;

    public boolean checked;

    public MenuItem2(int id) {
        this.id = id;
        this.text = id;
    }
}
