package callback;

/**
 * Base of the page callbacks that the browser's web clients call (BrowseFragment.BrowserCallbacks
 * extends it); each does nothing unless overridden.
 */
public abstract class AdCallbackBase {

    public void onPlayRequested() {
    }

    public void setCurrentTitle(String title) {
    }

    public void onSearchSubmitted(String query) {
    }

    public void logSimpleEvent(String category, String action) {
    }

    public void saveUrl(String query) {
    }

    public void onPlayStopped() {
    }

    public void clearResults() {
    }

    public void logEvent(String category, String action, String label) {
    }

    public void logMessage(String category, String action) {
    }

    public void setSearchText(String text, boolean enabled) {
    }

    public void onPageError() {
    }
}
