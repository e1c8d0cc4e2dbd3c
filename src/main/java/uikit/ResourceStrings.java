package uikit;

import ad.appopen.AdRequestThrottle;

// Reads one of the app's strings through the application the app keeps.
public final class ResourceStrings {

    public static String get(int resId) {
        return AdRequestThrottle.application.getString(resId);
    }
}
