/*
 * Immutable record of one loaded ad that exposes its value, priority, request and text fields
 * through EventParams. Placement, name and id are read from the AdRequest on every call, and a
 * null request or null field gives an empty string. The kind is worked out from the request name
 * by TypeMapper rather than stored.
 */
package adload;

import ads.model.AdRequest;
import strings.EventParams;
import strings.StringDecoder;

public final class AdItem implements EventParams {
    public final String extra;
    public final String tag;
    public final double value;
    public final AdRequest info;
    public final int priority;
    public final String kind;

    @Override
    public String getPlacement() {
        String placement = info != null ? info.placement : null;
        return placement == null ? "" : placement;
    }

    @Override
    public String getName() {
        String name = info != null ? info.name : null;
        return name == null ? "" : name;
    }

    @Override
    public String getId() {
        String id = info != null ? info.id : null;
        return id == null ? "" : id;
    }

    /**
     * Argument order differs from AdValue: extra comes before tag here, and kind comes last.
     */
    public AdItem(double value, int priority, AdRequest info, String extra, String tag, String kind) {
        this.info = info;
        this.extra = extra;
        this.tag = tag;
        this.priority = priority;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public String getCategory() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getPriority() {
        return String.valueOf(priority);
    }

    @Override
    public String getType() {
        return StringDecoder.decode("", "");
    }

    @Override
    public String getKindName() {
        return kind;
    }

    @Override
    public EventParams.Kind getKind() {
        // This is recomputed on each call from getName(), so it follows the request name and not
        // the kind string held in the kind field.
        return TypeMapper.resolveType(this);
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public String getExtra() {
        return extra == null ? "" : extra;
    }

    @Override
    public String getTag() {
        // Unlike getExtra, the tag is returned as stored and may be null.
        return tag;
    }
}
