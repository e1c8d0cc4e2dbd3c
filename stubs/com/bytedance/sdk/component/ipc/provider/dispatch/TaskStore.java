// Stand-in for the ad SDK's event-log core (not published): where uploads kept for a retry are stored.
package com.bytedance.sdk.component.ipc.provider.dispatch;

import java.util.List;

public interface TaskStore {
    List<StoredTask> loadAll();

    void updateTask(StoredTask task);

    void insertTask(StoredTask task);

    void deleteTask(StoredTask task);
}
