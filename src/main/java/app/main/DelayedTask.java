package app.main;

import androidx.room.f_2;

import java.util.List;

import tasks.TabLoader;

public class DelayedTask extends TabLoader {

    public final MainActivity activity;

    public DelayedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object onTabsLoaded(List tabs) {
        new f_2(9, this, tabs).run();
        return null;
    }

}
