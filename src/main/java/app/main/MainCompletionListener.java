package app.main;

import app.download3.CompletedListener;

// The home screen as the listener of a finished download's item view: a tap on the item plays the file from it.
public final class MainCompletionListener implements CompletedListener {
    public final MainActivity activity;

    public MainCompletionListener(MainActivity activity) {
        this.activity = activity;
    }
}
