package app.core;

// Holds a value chosen by kind; the first commit builds only kind 0 (TrackSelectionFragment's holder of itself,
// which FetchContinuation reads). The served libraries' own uses of this merged class (Facebook's app-event
// collection, Crashlytics' settings file, Gson's JSON object, their maps and string form) are built by their
// own jars and named classes (com.facebook.appevents.r_2/s_2, guard.SafeInvoker, sdk.SdkContext,
// storage.AppFiles, config.ConfigCenter, text.Texts, tree.Node) that no file holds, so they are taken out.
public final class AppEventStore {

    // Selects what value holds: a map, a settings file or a string.
    public final int kind;
    public Object value;

    public AppEventStore(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
