package app.main;

import tasks.ReadableFileFinder;

public class InitTask extends ReadableFileFinder {

    public final MainActivity activity;

    public InitTask(MainActivity activity) {
        this.activity = activity;
    }

}
