package app.ads.loader;

import dialog.LoadCallback;

/** The ad load controller the Application registers at start, with its load callback. */
public final class AdLoadController {
    public final LoadCallback callback;

    public AdLoadController(LoadCallback callback) {
        this.callback = callback;
    }
}
