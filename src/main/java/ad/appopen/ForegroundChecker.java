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
        Intrinsics.checkNotNull(systemService, StringDecoder.decode("", ""));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) systemService).getRunningAppProcesses();
        boolean z = false;
        if (runningAppProcesses != null) {
            String packageName = baseActivity.getPackageName();
            if (!runningAppProcesses.isEmpty()) {
                Iterator<ActivityManager.RunningAppProcessInfo> iterator = runningAppProcesses.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        return z;
                    }
                    ActivityManager.RunningAppProcessInfo next = iterator.next();
                    // 100 is IMPORTANCE_FOREGROUND
                    if (next.importance == 100 && Intrinsics.areEqual(next.processName, packageName)) {
                        z = true;
                        break;
                    }
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
