// Stand-in for FirebaseCrashlytics (not served): holds its core settings; reports nothing.
package app.ads;

public final class ComponentHolder {
    public final ConsentSettings consentSettings;

    public ComponentHolder(AppRegistry app) {
        this.consentSettings = new ConsentSettings(app);
    }
}
