package app.main;

import tasks.TabLoader;

public class DelayedTask extends TabLoader {

    public final MainActivity activity;

    public DelayedTask(MainActivity activity) {
        this.activity = activity;
    }

}
