package ads.model;

// One ad unit of a placement's request group, as the remote config lists it.
public final class AdRequest {
    public final String placement;
    public final String network;
    public final String kind;
    public final String id;
    public final String name;
    public final int priority;

    public AdRequest(String placement, String network, String kind, String id, String name, int priority) {
        this.placement = placement;
        this.network = network;
        this.kind = kind;
        this.id = id;
        this.name = name;
        this.priority = priority;
    }

    // The same request with the network's test unit id in place of its own.
    public static AdRequest withTestId(AdRequest request, String testId) {
        return new AdRequest(request.placement, request.network, request.kind, testId, request.name, request.priority);
    }
}
