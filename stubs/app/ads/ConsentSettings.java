// Stand-in for Crashlytics' core (CrashlyticsCore; not served): holds the data-collection store.
package app.ads;

public final class ConsentSettings {
    public final ConsentStore store;

    public ConsentSettings(AppRegistry app) {
        this.store = new ConsentStore(app);
    }
}
