package strings;

// The values an event carries about an ad (placement, unit, network, revenue).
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
        OTHER
    }
}
