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
    public final String getUnit() {
        return "";
    }

    @Override
    public final String getDescription() {
        return "";
    }

    @Override
    public final String getColor() {
        return "";
    }

    @Override
    public final String getIcon() {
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
    public final String getUrl() {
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
        String str = this.name;
        return str == null ? "" : str;
    }
}
