/*
 * Reads every tab from the tab database on the calling thread, then hands the list to onTabsLoaded
 * on the main thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import com.download.center.goodtool.view.db.TabDatabase;

import java.util.ArrayList;
import java.util.List;

public abstract class TabLoader implements Runnable {

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void run() {
        ArrayList tabs = TabDatabase.InstanceHolder.INSTANCE.getTabDao().getAll();
        this.handler.post(() -> this.onTabsLoaded(tabs));
    }

    /**
     * The returned value is ignored by run.
     */
    public abstract Object onTabsLoaded(List tabs);
}
