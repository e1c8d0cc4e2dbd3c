/*
 * Decides whether the app is in the foreground by scanning the running app processes for one with
 * IMPORTANCE_FOREGROUND whose process name equals this package name.
 */
package ad.appopen;

import android.app.ActivityManager;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import java.util.Iterator;
import java.util.List;

public final class ForegroundChecker {
    public static final boolean isAppInForeground(BaseActivity baseActivity) {
        Object systemService = baseActivity.getSystemService(StringDecoder.decode("", ""));
        // The service is checked for null and then cast to ActivityManager, so the decoded name
        // must select that service or the cast fails.
        Intrinsics.checkNotNull(systemService, StringDecoder.decode("", ""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) systemService).getRunningAppProcesses();
        boolean found = false;
        // A null process list skips the scan and reaches the final return, so the app is then
        // treated as foreground.
        if (runningAppProcesses != null) {
            String packageName = baseActivity.getPackageName();
            if (!runningAppProcesses.isEmpty()) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return found;
                    }
                    ActivityManager.RunningAppProcessInfo next = iterator.next();
                    if (next.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && Intrinsics.areEqual(next.processName, packageName)) {
                        found = true;
                        // A match breaks out of the loop to the final return true. Using up the
                        // iterator returns found, which is still false at that point.
                        break;
                    }
                }
            } else {
                // An empty list means no match is possible, so the result is false.
                return false;
            }
        }
        return true;
    }
}
