/*
 * Each loaded tab list is passed, with this task and 9, to a new DeferredAction that runs at once
 * on the calling thread, and null is returned.
 */
package app.main;

import androidx.room.DeferredAction;

import java.util.List;

import tasks.TabLoader;

public class DelayedTask extends TabLoader {

    public final MainActivity activity;

    public DelayedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object onTabsLoaded(List tabs) {
        new DeferredAction(9, this, tabs).run();
        return null;
    }

}
