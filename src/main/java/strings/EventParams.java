/*
 * Read-only view of one ad-revenue event: text fields, a Kind from the nested enum, and a numeric
 * amount from getValue.
 */
package strings;

/**
 * The values an ad-revenue event carries.
 */
public interface EventParams {
    String getPlacement();

    String getName();

    String getId();

    String getCategory();

    String getPriority();

    String getType();

    String getKindName();

    Kind getKind();

    double getValue();

    String getExtra();

    String getTag();

    enum Kind {
        ALPHA,
        BETA,
        GAMMA,
        DELTA,
        EPSILON,
        OTHER,
        VALUE
    }
}
