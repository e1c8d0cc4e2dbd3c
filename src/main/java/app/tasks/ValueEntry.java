/*
 * Event parameters of kind VALUE carrying a name and a double; apart from a fixed decoded
 * category, every other text field returns an empty string.
 */
package app.tasks;

import strings.EventParams;
import strings.StringDecoder;

public final class ValueEntry implements EventParams {

    public final String name;
    public final double value;

    public ValueEntry(String name, double value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public final String getCategory() {
        return StringDecoder.k("", "");
    }

    @Override
    public final String getPlacement() {
        return "";
    }

    @Override
    public final String getPriority() {
        return "";
    }

    @Override
    public final String getType() {
        return "";
    }

    @Override
    public final String getKindName() {
        return "";
    }

    @Override
    public final String getTag() {
        return "";
    }

    @Override
    public final EventParams.Kind getKind() {
        return EventParams.Kind.VALUE;
    }

    @Override
    public final String getExtra() {
        return "";
    }

    @Override
    public final String getId() {
        return "";
    }

    @Override
    public final double getValue() {
        return this.value;
    }

    @Override
    public final String getName() {
        String name = this.name;
        // A null name from the constructor is reported as an empty string, while value is returned
        // exactly as given.
        return name == null ? "" : name;
    }
}
