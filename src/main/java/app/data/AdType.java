package app.data;

// The kind of native ad handed to the screen that renders it.
public enum AdType {
    NATIVE,
    NATIVE_INTERSTITIAL,
    PANGLE
}
