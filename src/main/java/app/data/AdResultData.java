package app.data;

// A loaded native ad, with its unit id, for the screen to render.
public final class AdResultData {
    public final AdType type;
    public final String unitId;
    public final Object ad;

    public AdResultData(AdType type, String unitId, Object ad) {
        this.type = type;
        this.unitId = unitId;
        this.ad = ad;
    }
}
