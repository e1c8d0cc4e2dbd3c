package app.main;

import app.dao.DownloadInfo;
import tasks.ReadableFileFinder;

public class InitTask extends ReadableFileFinder {

    public final MainActivity activity;

    public InitTask(MainActivity activity) {
        this.activity = activity;
    }

    // What the home screen does with the first readable new download is in no file: nothing is done with it.
    @Override
    protected void onQueryFinished(DownloadInfo info) {
    }
}
