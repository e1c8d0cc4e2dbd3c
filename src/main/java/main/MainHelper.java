package main;

import app.main.MainActivity;

/** The home screen's exit dialog (app.ui.debugger.TestDialogFragment) answer: the home activity finishes. Written from its caller (MainActivity.onBackPressed). */
public final class MainHelper {
    public final MainActivity activity;

    public MainHelper(MainActivity activity) {
        this.activity = activity;
    }

    public final void exit() {
        MainActivity.finishFromInner(activity);
    }
}
